/*
 * Holds the words due for review together with a list of books, as Gson reads them from a review
 * response.
 */
package com.jalvavik.youcan.data.bean.review;

import com.google.gson.annotations.SerializedName;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;

import java.util.List;

public class ReviewInfoWrapper {

    /**
     * The JSON key is userReviewWordList, not the field name; the annotation value must match it.
     */
    @SerializedName("userReviewWordList")
    private List<UserStudyWordInfo> userStudyWordInfoList;

    private List<RealBookInfo> bookList;


    public List<UserStudyWordInfo> getUserStudyWordInfoList() {
        return userStudyWordInfoList;
    }

    public void setUserStudyWordInfoList(List<UserStudyWordInfo> userStudyWordInfoList) {
        this.userStudyWordInfoList = userStudyWordInfoList;
    }

    public List<RealBookInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<RealBookInfo> bookList) {
        this.bookList = bookList;
    }
}
