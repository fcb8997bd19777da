/*
 * Requests the first page of up to 20 wrong-answer words for one book and hands them to ReviewTool
 * as review entries for the current StaticVariable.bookType. doInBackground only starts the POST;
 * the list arrives later in the listener's onResponse.
 */
package com.jalvavik.youcan.start;

import android.os.AsyncTask;

import com.jalvavik.youcan.mine.WrongNoteWordJson;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.ReviewTool;

public class ReviewTask extends AsyncTask<Void, Void, Void> {
    private Long bookId;

    public ReviewTask(Long bookId) {
        this.bookId = bookId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Non-positive book ids send no request.
        if (bookId <= 0) return null;
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/wrong/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                list.put("bookId", bookId.longValue());
                // Page 0 with size 20 means at most the first 20 wrong words are loaded.
                list.put("page", (long) 0);// 页码
                list.put("size", (long) 20);
                return list;
            }

            @Override
            public void onResponse(String response, int type) {
                WrongNoteWordJson json = WrongNoteWordJson.getJsonObject(response);
                // Reviews are replaced only on status 1 with a non-empty list, so a failed or
                // empty reply keeps the existing reviews.
                if (json != null && json.getStatus() == 1
                        && json.getData() != null && json.getData().size() != 0) {
                    ReviewTool.setReviews(json.getData(), StaticVariable.bookType);
                }
            }
        });
        return null;
    }
}
