/*
 * Binds MessageMainSub's swipe layout and list by view id and routes list item clicks to
 * onItemClick, passing only the position. The one-argument constructor binds against the window's
 * decor view. unbind clears the fields and listener and throws on a second call, because the first
 * call nulls target.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.SilderListView;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

public class MessageMainSub_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private MessageMainSub target;

    private View viewMsgMsgList;

    @UiThread
    public MessageMainSub_ViewBinding(MessageMainSub target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageMainSub_ViewBinding(final MessageMainSub target, View source) {
        super(target, source);

        this.target = target;

        target.msgMsgSwipe = Utils.findRequiredViewAsType(source, R.id.msg_msg_swipe, "field 'msgMsgSwipe'", VerticalRefreshLayout.class);
        View view;
        // The list view is also kept in viewMsgMsgList so unbind can remove its click listener
        // after the target's field is cleared.
        view = Utils.findRequiredView(source, R.id.msg_msg_list, "field 'msgMsgList' and method 'onItemClick'");
        target.msgMsgList = Utils.castView(view, R.id.msg_msg_list, "field 'msgMsgList'", SilderListView.class);
        viewMsgMsgList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind() {
        MessageMainSub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgMsgSwipe = null;
        target.msgMsgList = null;


        ((AdapterView<?>) viewMsgMsgList).setOnItemClickListener(null);
        viewMsgMsgList = null;

        super.unbind();
    }
}
