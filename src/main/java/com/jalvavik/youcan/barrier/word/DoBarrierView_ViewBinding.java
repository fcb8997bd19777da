/*
 * Connects a DoBarrierView to the views of one layout and later releases them. The constructor
 * finds each id in source, checks its type and stores it in the matching field of the target. It
 * also attaches a debounced click listener to the delete button that calls target.onClick.
 * unbind() reverses this by dropping the target, nulling every bound field and removing the
 * listener, and it may run only once per binding.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.WordEditText;

public class DoBarrierView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as meaning the bindings are
   * already cleared.
   */
  private DoBarrierView target;

  /**
   * Kept apart from target.doWriteDel so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View doWriteDelView;

  /**
   * Must run on the UI thread. Each lookup throws when source lacks the id or the view is of
   * another type, and the quoted text names the field in that error. A layout missing any of these
   * views therefore fails here, not at first use.
   */
  @UiThread
  public DoBarrierView_ViewBinding(DoBarrierView target, View source) {
    this.target = target;

    // Holds the delete button between its untyped lookup and the listener setup below.
    View view;
    target.doBgIv = Utils.findRequiredViewAsType(source, R.id.bar_do_bg_iv, "field 'doBgIv'", ImageView.class);
    target.doBgScroll = Utils.findRequiredViewAsType(source, R.id.bar_do_bg_scroll, "field 'doBgScroll'", ScrollView.class);
    target.doTvTop = Utils.findRequiredViewAsType(source, R.id.do_tv_top, "field 'doTvTop'", TextView.class);
    target.doProgressBar = Utils.findRequiredViewAsType(source, R.id.do_progress_bar, "field 'doProgressBar'", ProgressBar.class);
    target.doTvProgress = Utils.findRequiredViewAsType(source, R.id.do_tv_progress, "field 'doTvProgress'", TextView.class);
    target.doFlBlood = Utils.findRequiredViewAsType(source, R.id.do_fl_blood, "field 'doFlBlood'", FrameLayout.class);
    target.doTvBlood = Utils.findRequiredViewAsType(source, R.id.do_tv_blood, "field 'doTvBlood'", TextView.class);
    target.doLayoutTop = Utils.findRequiredViewAsType(source, R.id.do_layout_top, "field 'doLayoutTop'", LinearLayout.class);
    target.doSeekLayout = Utils.findRequiredViewAsType(source, R.id.do_seek_layout, "field 'doSeekLayout'", FrameLayout.class);
    target.doSeekBar = Utils.findRequiredViewAsType(source, R.id.do_seek_bar, "field 'doSeekBar'", SeekBar.class);
    target.doText = Utils.findRequiredViewAsType(source, R.id.do_text, "field 'doText'", TextView.class);
    target.doTvEn = Utils.findRequiredViewAsType(source, R.id.do_tv_en, "field 'doTvEn'", TextView.class);
    target.doTvTag = Utils.findRequiredViewAsType(source, R.id.do_tv_tag, "field 'doTvTag'", TextView.class);
    target.doTvCh = Utils.findRequiredViewAsType(source, R.id.do_tv_ch, "field 'doTvCh'", TextView.class);
    target.doLayoutWrong = Utils.findRequiredViewAsType(source, R.id.do_layout_wrong, "field 'doLayoutWrong'", LinearLayout.class);
    target.doTvTip = Utils.findRequiredViewAsType(source, R.id.do_tv_tip, "field 'doTvTip'", TextView.class);
    target.doLayoutTip = Utils.findRequiredViewAsType(source, R.id.do_layout_tip, "field 'doLayoutTip'", LinearLayout.class);
    target.doIbtnListen = Utils.findRequiredViewAsType(source, R.id.do_ibtn_listen, "field 'doIbtnListen'", ImageButton.class);
    target.doLayoutBack = Utils.findRequiredViewAsType(source, R.id.do_layout_back, "field 'doLayoutBack'", LinearLayout.class);
    target.doWrongIvImg = Utils.findRequiredViewAsType(source, R.id.do_wrong_iv_img, "field 'doWrongIvImg'", ImageView.class);
    target.doWrongTvSentence = Utils.findRequiredViewAsType(source, R.id.do_wrong_tv_sentence, "field 'doWrongTvSentence'", TextView.class);
    target.doWrongTvTranslate = Utils.findRequiredViewAsType(source, R.id.do_wrong_tv_translate, "field 'doWrongTvTranslate'", TextView.class);
    target.doBtmLayoutWrong = Utils.findRequiredViewAsType(source, R.id.do_btm_layout_wrong, "field 'doBtmLayoutWrong'", LinearLayout.class);
    target.doTextBtnCannot = Utils.findRequiredViewAsType(source, R.id.do_text_btn_cannot, "field 'doTextBtnCannot'", Button.class);
    target.doTextBtnA = Utils.findRequiredViewAsType(source, R.id.do_text_btn_a, "field 'doTextBtnA'", Button.class);
    target.doTextBtnB = Utils.findRequiredViewAsType(source, R.id.do_text_btn_b, "field 'doTextBtnB'", Button.class);
    target.doTextBtnC = Utils.findRequiredViewAsType(source, R.id.do_text_btn_c, "field 'doTextBtnC'", Button.class);
    target.doTextBtnD = Utils.findRequiredViewAsType(source, R.id.do_text_btn_d, "field 'doTextBtnD'", Button.class);
    target.doBtmLayoutText = Utils.findRequiredViewAsType(source, R.id.do_btm_layout_text, "field 'doBtmLayoutText'", LinearLayout.class);
    target.doAnsIv1 = Utils.findRequiredViewAsType(source, R.id.do_ans_iv_1, "field 'doAnsIv1'", ImageView.class);
    target.doStateIv1 = Utils.findRequiredViewAsType(source, R.id.do_state_iv_1, "field 'doStateIv1'", ImageView.class);
    target.doAnsTv1 = Utils.findRequiredViewAsType(source, R.id.do_ans_tv_1, "field 'doAnsTv1'", TextView.class);
    target.doAnsIv2 = Utils.findRequiredViewAsType(source, R.id.do_ans_iv_2, "field 'doAnsIv2'", ImageView.class);
    target.doStateIv2 = Utils.findRequiredViewAsType(source, R.id.do_state_iv_2, "field 'doStateIv2'", ImageView.class);
    target.doAnsTv2 = Utils.findRequiredViewAsType(source, R.id.do_ans_tv_2, "field 'doAnsTv2'", TextView.class);
    target.doAnsIv3 = Utils.findRequiredViewAsType(source, R.id.do_ans_iv_3, "field 'doAnsIv3'", ImageView.class);
    target.doStateIv3 = Utils.findRequiredViewAsType(source, R.id.do_state_iv_3, "field 'doStateIv3'", ImageView.class);
    target.doAnsTv3 = Utils.findRequiredViewAsType(source, R.id.do_ans_tv_3, "field 'doAnsTv3'", TextView.class);
    target.doAnsIv4 = Utils.findRequiredViewAsType(source, R.id.do_ans_iv_4, "field 'doAnsIv4'", ImageView.class);
    target.doStateIv4 = Utils.findRequiredViewAsType(source, R.id.do_state_iv_4, "field 'doStateIv4'", ImageView.class);
    target.doAnsTv4 = Utils.findRequiredViewAsType(source, R.id.do_ans_tv_4, "field 'doAnsTv4'", TextView.class);
    target.doBtmLayoutImage = Utils.findRequiredViewAsType(source, R.id.do_btm_layout_image, "field 'doBtmLayoutImage'", LinearLayout.class);
    target.doWriteEdit = Utils.findRequiredViewAsType(source, R.id.do_write_edit, "field 'doWriteEdit'", WordEditText.class);
    // Looked up as a plain View first so that the same object can be cast into doWriteDel and also
    // given the listener; its error text names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.do_write_del, "field 'doWriteDel' and method 'onClick'");
    target.doWriteDel = Utils.castView(view, R.id.do_write_del, "field 'doWriteDel'", ImageButton.class);
    doWriteDelView = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks after
    // the first one, so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick switch on its id.
        target.onClick(clicked);
      }
    });
    target.doBtmLayoutWrite = Utils.findRequiredViewAsType(source, R.id.do_btm_layout_write, "field 'doBtmLayoutWrite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoBarrierView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the layout's views. Any DoBarrierView method that reads these
    // fields afterwards gets null; for example, resetAll would throw NullPointerException at
    // doTvTop.
    target.doBgIv = null;
    target.doBgScroll = null;
    target.doTvTop = null;
    target.doProgressBar = null;
    target.doTvProgress = null;
    target.doFlBlood = null;
    target.doTvBlood = null;
    target.doLayoutTop = null;
    target.doSeekLayout = null;
    target.doSeekBar = null;
    target.doText = null;
    target.doTvEn = null;
    target.doTvTag = null;
    target.doTvCh = null;
    target.doLayoutWrong = null;
    target.doTvTip = null;
    target.doLayoutTip = null;
    target.doIbtnListen = null;
    target.doLayoutBack = null;
    target.doWrongIvImg = null;
    target.doWrongTvSentence = null;
    target.doWrongTvTranslate = null;
    target.doBtmLayoutWrong = null;
    target.doTextBtnCannot = null;
    target.doTextBtnA = null;
    target.doTextBtnB = null;
    target.doTextBtnC = null;
    target.doTextBtnD = null;
    target.doBtmLayoutText = null;
    target.doAnsIv1 = null;
    target.doStateIv1 = null;
    target.doAnsTv1 = null;
    target.doAnsIv2 = null;
    target.doStateIv2 = null;
    target.doAnsTv2 = null;
    target.doAnsIv3 = null;
    target.doStateIv3 = null;
    target.doAnsTv3 = null;
    target.doAnsIv4 = null;
    target.doStateIv4 = null;
    target.doAnsTv4 = null;
    target.doBtmLayoutImage = null;
    target.doWriteEdit = null;
    target.doWriteDel = null;
    target.doBtmLayoutWrite = null;

    // Goes through the saved view because target.doWriteDel was nulled above; removing the
    // listener stops taps from reaching the released target.
    doWriteDelView.setOnClickListener(null);
    doWriteDelView = null;
  }
}
