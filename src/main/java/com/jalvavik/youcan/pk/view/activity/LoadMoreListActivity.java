/*
 * Shows a titled vertical list of strings, with dividers, handed over in the starting intent.
 * afterCreate reads the title and string-list extras and sets the toolbar title and back button.
 * It then builds the RecyclerView with a LoadMoreListAdapter that gets one row layout per string.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.view.adapter.LoadMoreListAdapter;

import java.util.List;

public class LoadMoreListActivity extends BaseToolbarActivity {

  @BindView(R.id.rv_pk_load_more_list)
  RecyclerView rv_pk_load_more_list;

  private List<String> moreDataList;
  private LoadMoreListAdapter loadMoreListAdapter;
  private LoadMoreListActivity mContext;

  @Override
  protected int getChildContentViewId() {
    return R.layout.pk_activity_load_more_list;
  }

  @Override
  protected void afterCreate() {
    String title = getIntent().getStringExtra("LoadMoreTitle");
    // getStringArrayListExtra returns null when the extra is absent, and that null goes straight
    // to the adapter.
    moreDataList = getIntent().getStringArrayListExtra("LoadMoreListData");
    setTitle(title);
    showBack();
    // Must be set before initRecycleView, which passes it to the layout manager.
    mContext = this;
    initRecycleView();
  }

  private void initRecycleView() {
    rv_pk_load_more_list.setHasFixedSize(true);
    LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
    rv_pk_load_more_list.setLayoutManager(linearLayout);
    loadMoreListAdapter = new LoadMoreListAdapter(R.layout.pk_item_chall_load_more, moreDataList);
    rv_pk_load_more_list.setAdapter(loadMoreListAdapter);
    // Takes its orientation from the layout manager, so the dividers run between the vertical
    // rows.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_pk_load_more_list.getContext(), linearLayout.getOrientation());
    rv_pk_load_more_list.addItemDecoration(dividerItemDecoration);
  }

  /**
   * Menu clicks do nothing on this screen.
   */
  @Override
  protected void onMenuClick(View v) {

  }
}
