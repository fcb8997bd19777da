/*
 * Connects HomeFragment's text, progress and layout fields to views in a given source view, and
 * routes debounced clicks on five containers to the fragment's navigation methods. Each lookup is
 * required, and the description strings name the field or method in the error raised when an id is
 * missing. unbind reverses every assignment and listener, and it may run only once. The fragment
 * must call unbind before its views go away, or its fields keep pointing at them.
 */
package com.jalvavik.youcan.main.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RxRoundProgress;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These views are kept only so unbind can detach their click listeners; two of them have no
     * matching field on the fragment.
     */
    private View viewChangeBook;
    private View viewGoReview;
    private View viewGoBreakthrough;
    private View viewWrongWords;
    private View viewHomeRanking;

    /**
     * There is no one-argument constructor, so the caller must pass the view that holds all these
     * ids.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.srl_home = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srl_home'", SwipeRefreshLayout.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.mRxRoundProgress1 = Utils.findRequiredViewAsType(source, R.id.roundProgressBar1, "field 'mRxRoundProgress1'", RxRoundProgress.class);
        target.tv_signed_days = Utils.findRequiredViewAsType(source, R.id.tv_signed_days, "field 'tv_signed_days'", TextView.class);
        target.tv_signed_days_des = Utils.findRequiredViewAsType(source, R.id.tv_signed_days_des, "field 'tv_signed_days_des'", TextView.class);
        target.tv_total_pass_count = Utils.findRequiredViewAsType(source, R.id.tv_total_pass_count, "field 'tv_total_pass_count'", TextView.class);
        target.tv_user_passed_count = Utils.findRequiredViewAsType(source, R.id.tv_user_passed_count, "field 'tv_user_passed_count'", TextView.class);
        target.tv_study_word_count = Utils.findRequiredViewAsType(source, R.id.tv_study_word_count, "field 'tv_study_word_count'", TextView.class);
        target.tv_today_study_time = Utils.findRequiredViewAsType(source, R.id.tv_today_study_time, "field 'tv_today_study_time'", TextView.class);
        target.tv_today_study_ranking = Utils.findRequiredViewAsType(source, R.id.tv_today_study_ranking, "field 'tv_today_study_ranking'", TextView.class);
        target.tv_study_word_data = Utils.findRequiredViewAsType(source, R.id.tv_study_word_data, "field 'tv_study_word_data'", TextView.class);
        target.tv_study_word_des = Utils.findRequiredViewAsType(source, R.id.tv_study_word_des, "field 'tv_study_word_des'", TextView.class);
        // This view serves as both a field and a click target, so it is looked up once, cast to
        // FrameLayout for the field, and also given the listener.
        view = Utils.findRequiredView(source, R.id.fl_change_book, "field 'fl_change_book' and method 'switchToMyCourse'");
        target.fl_change_book = Utils.castView(view, R.id.fl_change_book, "field 'fl_change_book'", FrameLayout.class);
        viewChangeBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToMyCourse(v);
            }
        });
        // tv_go_review is a field only and gets no click handling here.
        target.tv_go_review = Utils.findRequiredViewAsType(source, R.id.tv_go_review, "field 'tv_go_review'", TextView.class);
        // Same pattern as fl_change_book: one lookup, cast to LinearLayout for the field, with the
        // same view wired to switchToReview.
        view = Utils.findRequiredView(source, R.id.ll_go_review, "field 'll_go_review' and method 'switchToReview'");
        target.ll_go_review = Utils.castView(view, R.id.ll_go_review, "field 'll_go_review'", LinearLayout.class);
        viewGoReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToReview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_breakthrough, "field 'll_go_breakthrough' and method 'switchToBreakthroughMain'");
        target.ll_go_breakthrough = Utils.castView(view, R.id.ll_go_breakthrough, "field 'll_go_breakthrough'", LinearLayout.class);
        viewGoBreakthrough = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToBreakthroughMain(v);
            }
        });
        // The wrong-words and ranking containers are click-only, with no fragment field, so unbind
        // only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.ll_wrong_words_container, "method 'switchToWrongWords'");
        viewWrongWords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToWrongWords(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_ranking, "method 'switchToRanking'");
        viewHomeRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToRanking(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a repeated unbind fail instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment outlive its view hierarchy without holding those
        // views.
        target.srl_home = null;
        target.tv_book_name = null;
        target.mRxRoundProgress1 = null;
        target.tv_signed_days = null;
        target.tv_signed_days_des = null;
        target.tv_total_pass_count = null;
        target.tv_user_passed_count = null;
        target.tv_study_word_count = null;
        target.tv_today_study_time = null;
        target.tv_today_study_ranking = null;
        target.tv_study_word_data = null;
        target.tv_study_word_des = null;
        target.fl_change_book = null;
        target.tv_go_review = null;
        target.ll_go_review = null;
        target.ll_go_breakthrough = null;

        // Each listener captures the fragment, so removing it breaks the link from the views back
        // to the fragment.
        viewChangeBook.setOnClickListener(null);
        viewChangeBook = null;
        viewGoReview.setOnClickListener(null);
        viewGoReview = null;
        viewGoBreakthrough.setOnClickListener(null);
        viewGoBreakthrough = null;
        viewWrongWords.setOnClickListener(null);
        viewWrongWords = null;
        viewHomeRanking.setOnClickListener(null);
        viewHomeRanking = null;
    }
}
