/*
 * Helpers for the message tests: row returns the bound view at a list position, text reads one
 * TextView inside that row, and token builds the form parameter that the tests' own server posts
 * need from the stored login.
 */
package com.jalvavik.youcan.msg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.utils.common.sys.UserSPTool;

/** Rows of a list as the screen shows them, and the logged-in account's token for server set-up. */
final class Rows {

    private Rows() {
    }

    /** The text of view id in the row at position, or null while that row is not laid out. */
    static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // A list that has never been measured has width 0 and binds no rows, so it is laid out
        // once at 1080 by 1920. Rows that fall below that height stay unbound.
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // Returns null for a position that is not bound, which the callers' waitFor lambdas treat
        // as not yet shown.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String token() {
        // Reads the token saved by the latest login, so it names whichever account logged in last.
        return "token=" + UserSPTool.getToken();
    }
}
