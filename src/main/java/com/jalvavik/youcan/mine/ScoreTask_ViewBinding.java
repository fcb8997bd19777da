/*
 * Binds the ScoreTask activity's views: the constructor looks up required views into the target's
 * fields, wires three top tabs to onTopViewClick and three purchase buttons to onClick, and unbind
 * undoes both. The parent binding runs first in the constructor and last in unbind, so the two
 * stay in mirror order. unbind can run only once; a second call throws.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class ScoreTask_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    /**
     * Non-null while the binding is live; bindClick's listeners read this field, and unbind clears
     * it first.
     */
    private ScoreTask target;

    private View taskTopLlScoreView;
    private View taskTopLlGetView;
    private View taskTopLlMsgView;
    private View taskBtnBuy10View;
    private View taskBtnBuy50View;
    private View taskBtnBuy100View;

    @UiThread
    public ScoreTask_ViewBinding(ScoreTask target) {
        // Uses the window's decor view as the lookup root, so every id must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreTask_ViewBinding(final ScoreTask target, View source) {
        // Parent bindings are made before this class's own.
        super(target, source);

        this.target = target;

        target.taskTopList = Utils.findRequiredViewAsType(source, R.id.task_top_list, "field 'taskTopList'", ListView.class);
        target.taskLayoutBuy = Utils.findRequiredViewAsType(source, R.id.task_layout_buy, "field 'taskLayoutBuy'", LinearLayout.class);
        taskTopLlScoreView = bindClick(source, R.id.task_top_ll_score, true);
        taskTopLlGetView = bindClick(source, R.id.task_top_ll_get, true);
        taskTopLlMsgView = bindClick(source, R.id.task_top_ll_msg, true);
        taskBtnBuy10View = bindClick(source, R.id.task_btn_buy_10, false);
        taskBtnBuy50View = bindClick(source, R.id.task_btn_buy_50, false);
        taskBtnBuy100View = bindClick(source, R.id.task_btn_buy_100, false);
        // The three tab icons form one array in the order score, get, msg; findRequiredViewAsType
        // throws on a missing view, so the array always has three entries and the index picks the
        // tab.
        target.taskTopIvs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.task_top_iv_score, "field 'taskTopIvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.task_top_iv_get, "field 'taskTopIvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.task_top_iv_msg, "field 'taskTopIvs'", TextView.class));
        // The tab labels follow the same index order as taskTopIvs, so index i of both arrays
        // belongs to the same tab.
        target.taskTopTvs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.task_top_tv_score, "field 'taskTopTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.task_top_tv_get, "field 'taskTopTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.task_top_tv_msg, "field 'taskTopTvs'", TextView.class));
    }

    /**
     * Finds a required view and gives it a debounced listener; top picks onTopViewClick over
     * onClick, and the description string only appears in the exception thrown when the id is
     * missing. The view is returned so unbind can later detach its listener.
     */
    private View bindClick(View source, int id, final boolean top) {
        View view = Utils.findRequiredView(source, id, top ? "method 'onTopViewClick'" : "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (top) {
                    target.onTopViewClick(v);
                } else {
                    target.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        ScoreTask target = this.target;
        // A second unbind finds target already null and throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskTopList = null;
        target.taskLayoutBuy = null;
        target.taskTopIvs = null;
        target.taskTopTvs = null;

        // Detaching the listeners stops the views from holding this binding, whose listeners would
        // otherwise call through a now-null target.
        taskTopLlScoreView.setOnClickListener(null);
        taskTopLlScoreView = null;
        taskTopLlGetView.setOnClickListener(null);
        taskTopLlGetView = null;
        taskTopLlMsgView.setOnClickListener(null);
        taskTopLlMsgView = null;
        taskBtnBuy10View.setOnClickListener(null);
        taskBtnBuy10View = null;
        taskBtnBuy50View.setOnClickListener(null);
        taskBtnBuy50View = null;
        taskBtnBuy100View.setOnClickListener(null);
        taskBtnBuy100View = null;

        // Parent unbinding runs last, reversing the constructor order.
        super.unbind();
    }
}
