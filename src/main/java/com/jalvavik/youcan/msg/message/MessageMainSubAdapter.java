/*
 * Serves the per-category list with MessageMainAdapter's behaviour unchanged; getView only
 * delegates to the parent.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * 详细消息adapter
 */
public class MessageMainSubAdapter extends MessageMainAdapter {


    public MessageMainSubAdapter(Context context, ArrayList<MessageMainItem> items) {
        super(context, items);
    }


    @Override
    protected View getView(View v, int position) {
        return super.getView(v, position);
    }
}
