/*
 * Connects MyFragment's layout to the fragment: the constructor finds each required view under
 * source, stores the ones the fragment keeps as fields, and gives clickable ones a debounced
 * listener routed to one of three handlers, onTopViewClick, onItemClick or onBottomClick. Each
 * clickable view is also kept in this binding so unbind can detach its listener. unbind nulls the
 * fragment's fields and the stored views, and a second call throws.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind clears it first and uses that to reject a repeat
     * call.
     */
    private MyFragment target;

    /**
     * These views are kept only so unbind can remove their listeners; the fragment never sees them
     * through this binding.
     */
    private View viewMineMainTopLayout;
    private View viewMineMainIvIcon;
    private View viewMineBtnLogout;
    private View viewFlSign;
    private View viewFlLotteryDraw;
    private View viewMineLlTask;
    private View viewMineLlBook;
    private View viewMineLlError;
    private View viewMineLlCode;
    private View viewLlCoinsHistory;
    private View viewMineLlReport;
    private View viewMineLlWord;
    private View viewMineLlScanStudyCard;
    private View viewMineLlDiamond;
    private View viewMineLlNewhand;
    private View viewMineLlShare;
    private View viewMineLlSet;
    private View viewMineLlUpdate;
    private View viewMineLlAbout;
    private View viewMineLlFeedback;

    /**
     * Utils throws IllegalStateException when any required id is missing under source, so every id
     * below must exist in the layout, including those bound only for clicks.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each lookup; each block copies it into its own field before the next
        // assignment overwrites it.
        View view;
        // The header container is a click target only and is not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.mine_main_top_layout, "method 'onTopViewClick'");
        viewMineMainTopLayout = view;
        // The anonymous listener captures the constructor's target parameter, so the view keeps
        // the fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClick(p0);
            }
        });
        // This view is both a fragment field and a click target, and the description names both
        // roles in any error.
        view = Utils.findRequiredView(source, R.id.mine_main_iv_icon, "field 'mineMainIvIcon' and method 'onTopViewClick'");
        // castView throws when the view is not an ImageView, so the layout type must match the
        // field type.
        target.mineMainIvIcon = Utils.castView(view, R.id.mine_main_iv_icon, "field 'mineMainIvIcon'", ImageView.class);
        viewMineMainIvIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClick(p0);
            }
        });
        // Logout shares onTopViewClick with the header, so that handler must tell its callers
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.mine_btn_logout, "field 'mineBtnLogout' and method 'onTopViewClick'");
        target.mineBtnLogout = Utils.castView(view, R.id.mine_btn_logout, "field 'mineBtnLogout'", Button.class);
        viewMineBtnLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClick(p0);
            }
        });
        // fl_sign and fl_lottery_draw follow the same pattern: stored as fields and routed to
        // onTopViewClick.
        view = Utils.findRequiredView(source, R.id.fl_sign, "field 'fl_sign' and method 'onTopViewClick'");
        target.fl_sign = Utils.castView(view, R.id.fl_sign, "field 'fl_sign'", FrameLayout.class);
        viewFlSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_lottery_draw, "field 'fl_lottery_draw' and method 'onTopViewClick'");
        target.fl_lottery_draw = Utils.castView(view, R.id.fl_lottery_draw, "field 'fl_lottery_draw'", FrameLayout.class);
        viewFlLotteryDraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClick(p0);
            }
        });
        // Rows from here through mine_ll_scan_study_card go only to onItemClick and are not fields
        // of the fragment.
        view = Utils.findRequiredView(source, R.id.mine_ll_task, "method 'onItemClick'");
        viewMineLlTask = view;
        // DebouncingOnClickListener ignores a click arriving too soon after a previous one, across
        // every view that uses it, so rapid taps trigger the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_book, "method 'onItemClick'");
        viewMineLlBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_error, "method 'onItemClick'");
        viewMineLlError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_code, "method 'onItemClick'");
        viewMineLlCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // This id lacks the mine_ prefix of its neighbours; the layout id must match it exactly.
        view = Utils.findRequiredView(source, R.id.ll_coins_history, "method 'onItemClick'");
        viewLlCoinsHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_report, "method 'onItemClick'");
        viewMineLlReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_word, "method 'onItemClick'");
        viewMineLlWord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_scan_study_card, "method 'onItemClick'");
        viewMineLlScanStudyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // From here the rows go to onBottomClick; mine_ll_diamond is the only one of them the
        // fragment also keeps as a field.
        view = Utils.findRequiredView(source, R.id.mine_ll_diamond, "field 'mine_ll_diamond' and method 'onBottomClick'");
        target.mine_ll_diamond = Utils.castView(view, R.id.mine_ll_diamond, "field 'mine_ll_diamond'", LinearLayout.class);
        viewMineLlDiamond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_newhand, "method 'onBottomClick'");
        viewMineLlNewhand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_share, "method 'onBottomClick'");
        viewMineLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_set, "method 'onBottomClick'");
        viewMineLlSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_update, "method 'onBottomClick'");
        viewMineLlUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_about, "method 'onBottomClick'");
        viewMineLlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_feedback, "method 'onBottomClick'");
        viewMineLlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        // Display-only views: bound as typed fields with no listener, so unbind only nulls them.
        target.mineMainTvName = Utils.findRequiredViewAsType(source, R.id.mine_main_tv_name, "field 'mineMainTvName'", TextView.class);
        target.mineMainTvPhone = Utils.findRequiredViewAsType(source, R.id.mine_main_tv_phone, "field 'mineMainTvPhone'", TextView.class);
        // The nine point image views are separate fields, each looked up by its own id, with none
        // grouped into an array.
        target.mineIvTaskPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_task_point, "field 'mineIvTaskPoint'", ImageView.class);
        target.mineIvBookPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_book_point, "field 'mineIvBookPoint'", ImageView.class);
        target.mineIvWordPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_word_point, "field 'mineIvWordPoint'", ImageView.class);
        target.mineIvErrorPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_error_point, "field 'mineIvErrorPoint'", ImageView.class);
        target.mineIvCodePoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_code_point, "field 'mineIvCodePoint'", ImageView.class);
        target.mineIvNewhandPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_newhand_point, "field 'mineIvNewhandPoint'", ImageView.class);
        target.mineIvSharePoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_share_point, "field 'mineIvSharePoint'", ImageView.class);
        target.mineIvReportPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_report_point, "field 'mineIvReportPoint'", ImageView.class);
        target.mineIvSetPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_set_point, "field 'mineIvSetPoint'", ImageView.class);
        target.mineIvUpdatePoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_update_point, "field 'mineIvUpdatePoint'", ImageView.class);
        target.mineIvAboutPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_about_point, "field 'mineIvAboutPoint'", ImageView.class);
        target.mineIvFeedbackPoint = Utils.findRequiredViewAsType(source, R.id.mine_iv_feedback_point, "field 'mineIvFeedbackPoint'", ImageView.class);
        target.mineTvBookName = Utils.findRequiredViewAsType(source, R.id.mine_tv_book_name, "field 'mineTvBookName'", TextView.class);
        // The field name and the id differ here (mineMainTvDiamond, tv_diamond_count), so search
        // by id when editing the layout.
        target.mineMainTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'mineMainTvDiamond'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_vip_container = Utils.findRequiredViewAsType(source, R.id.ll_vip_container, "field 'll_vip_container'", LinearLayout.class);
        target.tv_vip_days = Utils.findRequiredViewAsType(source, R.id.tv_vip_days, "field 'tv_vip_days'", TextView.class);
        target.tv_you_coin_count = Utils.findRequiredViewAsType(source, R.id.tv_you_coin_count, "field 'tv_you_coin_count'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Every field the constructor assigns is nulled here; a field added there must be added
        // here too, or the fragment keeps a reference to a discarded view.
        target.mineMainIvIcon = null;
        target.mineMainTvName = null;
        target.mineMainTvPhone = null;
        target.mineIvTaskPoint = null;
        target.mineIvBookPoint = null;
        target.mineIvWordPoint = null;
        target.mineIvErrorPoint = null;
        target.mineIvCodePoint = null;
        target.mineIvNewhandPoint = null;
        target.mineIvSharePoint = null;
        target.mineIvReportPoint = null;
        target.mineIvSetPoint = null;
        target.mineIvUpdatePoint = null;
        target.mineIvAboutPoint = null;
        target.mineIvFeedbackPoint = null;
        target.mineBtnLogout = null;
        target.mineTvBookName = null;
        target.mine_ll_diamond = null;
        target.mineMainTvDiamond = null;
        target.tv_title = null;
        target.ll_vip_container = null;
        target.tv_vip_days = null;
        target.tv_you_coin_count = null;
        target.fl_sign = null;
        target.fl_lottery_draw = null;

        // Each listener is removed before its view is dropped, so the view stops holding the
        // listener and the fragment it captured.
        viewMineMainTopLayout.setOnClickListener(null);
        viewMineMainTopLayout = null;
        viewMineMainIvIcon.setOnClickListener(null);
        viewMineMainIvIcon = null;
        viewMineBtnLogout.setOnClickListener(null);
        viewMineBtnLogout = null;
        viewFlSign.setOnClickListener(null);
        viewFlSign = null;
        viewFlLotteryDraw.setOnClickListener(null);
        viewFlLotteryDraw = null;
        viewMineLlTask.setOnClickListener(null);
        viewMineLlTask = null;
        viewMineLlBook.setOnClickListener(null);
        viewMineLlBook = null;
        viewMineLlError.setOnClickListener(null);
        viewMineLlError = null;
        viewMineLlCode.setOnClickListener(null);
        viewMineLlCode = null;
        viewLlCoinsHistory.setOnClickListener(null);
        viewLlCoinsHistory = null;
        viewMineLlReport.setOnClickListener(null);
        viewMineLlReport = null;
        viewMineLlWord.setOnClickListener(null);
        viewMineLlWord = null;
        viewMineLlScanStudyCard.setOnClickListener(null);
        viewMineLlScanStudyCard = null;
        // Follows the constructor's order; each stored view is dereferenced without a null check,
        // so unbind relies on the constructor having completed.
        viewMineLlDiamond.setOnClickListener(null);
        viewMineLlDiamond = null;
        viewMineLlNewhand.setOnClickListener(null);
        viewMineLlNewhand = null;
        viewMineLlShare.setOnClickListener(null);
        viewMineLlShare = null;
        viewMineLlSet.setOnClickListener(null);
        viewMineLlSet = null;
        viewMineLlUpdate.setOnClickListener(null);
        viewMineLlUpdate = null;
        viewMineLlAbout.setOnClickListener(null);
        viewMineLlAbout = null;
        viewMineLlFeedback.setOnClickListener(null);
        viewMineLlFeedback = null;
    }
}
