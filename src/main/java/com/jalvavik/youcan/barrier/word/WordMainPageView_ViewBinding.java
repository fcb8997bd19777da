/*
 * Binds a WordMainPageView to the eight pass tiles in its layout. For each kind of child view, the
 * constructor looks up the eight numbered ids and stores them as an array on the view. The kinds
 * are the class label, the pass label, the second pass label, the three star images, the lock
 * image, the tile frame and the star row. In every array, index i is tile i+1. Each tile frame
 * then gets a debouncing click listener that calls onClick. unbind clears every array field and
 * listener, and throws if called a second time.
 */
package com.jalvavik.youcan.barrier.word;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;

/**
 * ButterKnife binding for WordMainPageView: its bound views and click handlers, by id.
 */
public class WordMainPageView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WordMainPageView target;

  /**
   * The eight tile frames, kept only so unbind can detach their listeners; the same views also end
   * up in wordItemLayout.
   */
  private View viewword_item1_layout;
  private View viewword_item2_layout;
  private View viewword_item3_layout;
  private View viewword_item4_layout;
  private View viewword_item5_layout;
  private View viewword_item6_layout;
  private View viewword_item7_layout;
  private View viewword_item8_layout;

  /**
   * Only the two-argument constructor exists, so the caller supplies the root view whose subtree
   * holds all the ids.
   */
  public WordMainPageView_ViewBinding(final WordMainPageView target, View source) {
    this.target = target;

    // arrayFilteringNull copies the non-null entries into an array. findRequiredViewAsType throws
    // instead of returning null, so each array always holds all eight views in tile order; for
    // example, wordItemTvClass[0] is word_item1_tv_class. A missing id or a view that is not a
    // StrokeTextView stops binding with an exception naming the field.
    target.wordItemTvClass = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_tv_class, "field 'wordItemTvClass'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_tv_class, "field 'wordItemTvClass'", StrokeTextView.class));
    // Same ordering rule: wordItemTvBarrier[3] is the pass label of tile 4.
    target.wordItemTvBarrier = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class));
    // The ids ending in _0 give a second pass label per tile, bound in the same tile order as the
    // first.
    target.wordItemTvBarrier0 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class));
    // The three star arrays are parallel: wordItemIvStar1[i], wordItemIvStar2[i] and
    // wordItemIvStar3[i] are the first, second and third star images of tile i+1, so one index
    // walks all three.
    target.wordItemIvStar1 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_iv_star1, "field 'wordItemIvStar1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_iv_star1, "field 'wordItemIvStar1'", ImageView.class));
    target.wordItemIvStar2 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_iv_star2, "field 'wordItemIvStar2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_iv_star2, "field 'wordItemIvStar2'", ImageView.class));
    target.wordItemIvStar3 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_iv_star3, "field 'wordItemIvStar3'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_iv_star3, "field 'wordItemIvStar3'", ImageView.class));
    // One lock image per tile, with the same indexing as the other arrays.
    target.wordItemIvLock = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_iv_lock, "field 'wordItemIvLock'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_iv_lock, "field 'wordItemIvLock'", ImageView.class));
    // Frames must be FrameLayout; if the layout changes a tile to another view type, binding
    // throws.
    target.wordItemLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.word_item1_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item2_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item3_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item4_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item5_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item6_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item7_layout, "field 'wordItemLayout'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.word_item8_layout, "field 'wordItemLayout'", FrameLayout.class));
    // The star rows come from the separately numbered ids ll_star_1 to ll_star_8 but use the same
    // index order, so LL_star[i] lines up by number with index i of the other arrays.
    target.LL_star = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_star_1, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_2, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_3, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_4, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_5, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_6, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_7, "field 'LL_star'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_star_8, "field 'LL_star'", LinearLayout.class));
    View view;
    // The frames are looked up again as plain views for click wiring. All eight call the same
    // onClick, which must work out the tile from the view it receives, for example by comparing it
    // with wordItemLayout entries or by its id.
    view = Utils.findRequiredView(source, R.id.word_item1_layout, "method 'onClick'");
    viewword_item1_layout = view;
    // Debouncing: a tap that arrives before the main thread has run the re-enable posted by an
    // earlier click is dropped, and that earlier click may come from any debouncing listener. So
    // two tiles cannot both fire in one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped frame is passed through unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item2_layout, "method 'onClick'");
    viewword_item2_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item3_layout, "method 'onClick'");
    viewword_item3_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item4_layout, "method 'onClick'");
    viewword_item4_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item5_layout, "method 'onClick'");
    viewword_item5_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item6_layout, "method 'onClick'");
    viewword_item6_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_item7_layout, "method 'onClick'");
    viewword_item7_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last tile; with this listener, the arrays and the click wiring both cover tiles 1 to 8.
    view = Utils.findRequiredView(source, R.id.word_item8_layout, "method 'onClick'");
    viewword_item8_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local so the field can be cleared first; any later unbind sees
    // null and throws.
    WordMainPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view's arrays are set to null, not emptied, so the view must not index them after unbind
    // or it gets a NullPointerException.
    target.wordItemTvClass = null;
    target.wordItemTvBarrier = null;
    target.wordItemTvBarrier0 = null;
    target.wordItemIvStar1 = null;
    target.wordItemIvStar2 = null;
    target.wordItemIvStar3 = null;
    target.wordItemIvLock = null;
    target.wordItemLayout = null;
    target.LL_star = null;

    // Each frame loses its listener before its reference is dropped, so taps after unbind no
    // longer reach onClick. The null checks cover fields that the constructor always sets.
    if (viewword_item1_layout != null) viewword_item1_layout.setOnClickListener(null);
    viewword_item1_layout = null;
    if (viewword_item2_layout != null) viewword_item2_layout.setOnClickListener(null);
    viewword_item2_layout = null;
    if (viewword_item3_layout != null) viewword_item3_layout.setOnClickListener(null);
    viewword_item3_layout = null;
    if (viewword_item4_layout != null) viewword_item4_layout.setOnClickListener(null);
    viewword_item4_layout = null;
    if (viewword_item5_layout != null) viewword_item5_layout.setOnClickListener(null);
    viewword_item5_layout = null;
    if (viewword_item6_layout != null) viewword_item6_layout.setOnClickListener(null);
    viewword_item6_layout = null;
    if (viewword_item7_layout != null) viewword_item7_layout.setOnClickListener(null);
    viewword_item7_layout = null;
    if (viewword_item8_layout != null) viewword_item8_layout.setOnClickListener(null);
    viewword_item8_layout = null;
  }
}
