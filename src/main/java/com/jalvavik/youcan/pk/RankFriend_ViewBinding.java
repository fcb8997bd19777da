/*
 * Binds the RankFriend activity's ranking tabs, list, tab labels and tab underlines, and sends
 * clicks on the four tabs to the activity's onClick. It extends the base activity's binding: the
 * constructor binds the base views first through super, and unbind releases them last. The lookups
 * mirror the ranking fragment's binding, with the same ids and the same yesterday, last week,
 * friend, wealth order in tvTop and lineTop. The four clickable views are kept so unbind can
 * remove their listeners.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class RankFriend_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private RankFriend target;

  private View view2131231481;

  private View view2131231483;

  private View view2131231480;

  private View view2131231482;

  @UiThread
  public RankFriend_ViewBinding(RankFriend target) {
    // The decor view is the window's root, so all content-layout ids are found under it; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankFriend_ViewBinding(final RankFriend target, View source) {
    // The base class binds its own views first; the fields below belong only to RankFriend.
    super(target, source);

    this.target = target;

    View view;
    // The friend tab is looked up once and used both as the tabRankFriend field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.rank_tab_rankfriend, "field 'tabRankFriend' and method 'onClick'");
    target.tabRankFriend = Utils.castView(view, R.id.rank_tab_rankfriend, "field 'tabRankFriend'", LinearLayout.class);
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.rank_listview, "field 'listView'", ListView.class);
    // The yesterday, last week and wealth tabs have no field; storing them lets unbind remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rank_tab_yesterday, "method 'onClick'");
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_tab_lastweek, "method 'onClick'");
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_tab_rankwealth, "method 'onClick'");
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four lookups are required, so no nulls are filtered out and the index order is
    // yesterday, last week, friend, wealth; lineTop below uses the same order.
    target.tvTop = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rank_tv_yesterday, "field 'tvTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rank_tv_lastweek, "field 'tvTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rank_tv_rankfriend, "field 'tvTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rank_tv_rankwealth, "field 'tvTop'", TextView.class));
    target.lineTop = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.rank_line_yesterday, "field 'lineTop'"), 
        Utils.findRequiredView(source, R.id.rank_line_lastweek, "field 'lineTop'"), 
        Utils.findRequiredView(source, R.id.rank_line_rankfriend, "field 'lineTop'"), 
        Utils.findRequiredView(source, R.id.rank_line_rankwealth, "field 'lineTop'"));
  }

  @Override
  public void unbind() {
    RankFriend target = this.target;
    // A null target means this binding was already released, so a second unbind throws before the
    // base class is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRankFriend = null;
    target.listView = null;
    target.tvTop = null;
    target.lineTop = null;

    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;

    // Base bindings are released last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
