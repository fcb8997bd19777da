/*
 * Shows two web-view fragments in a pager with swiping turned off, and switches between them with
 * two top buttons. afterCreate fills the fragment list in initView before initListener gives it to
 * the adapter, so that order is required. The book button shows page 0, a fragment created with
 * type 2, and the msg button shows page 1, created with type 1. The two buttons act as a toggle:
 * the button for the visible page is disabled. The back button calls onBackPressed.
 */
package com.jalvavik.youcan.pk;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.base.adapter.EasyFragmentAdapter;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

import common.webview.WebViewFragmentJinyou;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class RankFriendMain extends JinyouBaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.top_msg_msg)
    Button topMsgMsg;
    @BindView(R.id.top_msg_book)
    Button topMsgBook;
    @BindView(R.id.top_back)
    ImageButton top_back;
    private EasyFragmentAdapter adapter;
    private List<Fragment> fragment_list;

    /**
     * The list is created in the constructor, so it exists before initView clears and refills it.
     */
    public RankFriendMain() {
        fragment_list = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pk_rank_friend_main;
    }

    @Override
    protected void afterCreate() {
        // initListener builds the adapter over fragment_list, so initView must fill the list first
        // or the pager starts empty.
        initTopbar(R.color.top_level);
        initView();
        initListener();
    }

    private void initView() {
        // Each fragment gets only a "type" int; fragment2 (type 2) becomes page 0 and fragment3
        // (type 1) becomes page 1, in the order they are added below.
        WebViewFragmentJinyou fragment2 = new WebViewFragmentJinyou();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fragment2.setArguments(bundle2);

        WebViewFragmentJinyou fragment3 = new WebViewFragmentJinyou();

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 1);
        fragment3.setArguments(bundle3);

        // Clearing first keeps exactly two pages if initView runs again.
        fragment_list.clear();
        fragment_list.add(fragment2);
        fragment_list.add(fragment3);
    }


    public void initListener() {
        adapter = new EasyFragmentAdapter(RankFriendMain.this, fragment_list);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateFragment(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With swiping off, the page changes only through the setCurrentItem calls in
        // onMsgTopClick.
        viewPager.setNoScroll(true);//取消viewpage滑动
        // Page 0 is shown first; the starting enabled state of the two buttons is not set here.
        viewPager.setCurrentItem(0);//显示第一个

        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void updateFragment(int position) {
    }

    @OnClick({R.id.top_msg_msg, R.id.top_msg_book})
    public void onMsgTopClick(View view) {
        // Each branch disables the pressed button, enables the other, and jumps without animation;
        // for example, tapping top_msg_msg shows page 1, the type 1 fragment, and makes
        // top_msg_book pressable again.
        switch (view.getId()) {
            case R.id.top_msg_book:

                topMsgBook.setEnabled(false);
                topMsgMsg.setEnabled(true);
                viewPager.setCurrentItem(0, false);


                break;
            case R.id.top_msg_msg:

                topMsgBook.setEnabled(true);
                topMsgMsg.setEnabled(false);
                viewPager.setCurrentItem(1, false);

                break;

        }

    }
}
