/*
 * Shows the messages screen as a two-page pager, conversations at index 0 and contacts at index 1,
 * with two top buttons that switch pages and a top-right frame that opens the add-friend activity.
 * The view fields are filled by the generated binding class. onTopClick keeps the buttons and the
 * page in step by disabling the button of the page being shown.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyFragmentAdapter;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.msg.view.activity.AddFriendMainActivity;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MsgMainFragment extends BaseFragment {

    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.bt_msg_msg)
    Button bt_msg_msg;
    @BindView(R.id.bt_msg_contact)
    Button bt_msg_contact;
    @BindView(R.id.msg_viewpager)
    NoScrollViewPager viewPager;

    @Override
    protected int childLayoutId() {
        return R.layout.msg_fragment_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // The order of this list fixes the indexes that onTopClick passes to setCurrentItem: 0
            // is the conversation list and 1 the contact list. Reordering it would make each
            // button show the other page.
            List<Fragment> fragmentList = new ArrayList<>();
            ContactFragment contactFragment = new ContactFragment();
            fragmentList.add(new ConversationFragment());
            fragmentList.add(contactFragment);

            EasyFragmentAdapter fragmentAdapter = new EasyFragmentAdapter(this, fragmentList);
            viewPager.setAdapter(fragmentAdapter);


            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            //不可滑动
            viewPager.setNoScroll(true);
            // Starts on the conversation page, index 0 of the list above.
            viewPager.setCurrentItem(0);
    }

    /**
     * One handler serves all three bound views and dispatches on the clicked view's id. An id not
     * listed falls through the switch with no effect.
     */
    @OnClick({R.id.fl_right_bt,R.id.bt_msg_msg,R.id.bt_msg_contact})
    public final void onTopClick(View view){
        switch (view.getId()){
            case R.id.fl_right_bt:
                startActivity(new Intent(getActivity(), AddFriendMainActivity.class));
                break;
            // Disabling the pressed button and enabling the other marks the current tab. The
            // pager's position is changed in these branches, which keeps button state and page in
            // step.
            case R.id.bt_msg_msg:
                bt_msg_contact.setEnabled(true);
                bt_msg_msg.setEnabled(false);
                // Passing false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.bt_msg_contact:
                bt_msg_contact.setEnabled(false);
                bt_msg_msg.setEnabled(true);
                viewPager.setCurrentItem(1,false);
                break;
        }

    }

}
