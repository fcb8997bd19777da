/*
 * Hosts the conversation and contact fragments as pages 0 and 1 of a pager, and two top buttons
 * switch between them. initView builds both fragments and the adapter once the view exists, so
 * getConversationFragment returns null before onViewCreated. onMsgTopClick disables the button of
 * the page being shown and enables the other, so the disabled button marks the active tab.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyFragmentAdapter;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

	@BindView(R.id.bt_top_msg_conversation)
	Button bt_top_msg_conversation;
	@BindView(R.id.bt_top_msg_contact)
	Button bt_top_msg_contact;
	@BindView(R.id.msg_viewpager)
	NoScrollViewPager viewPager;

	private List<Fragment> fragment_list = new ArrayList<>();
	private ContactFragment1 contactFragment = null;
	private ConversationFragment conversationFragment = null;

	private EasyFragmentAdapter adapter;

	public MessageFragment() {
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}
	private void initView() {
		contactFragment = new ContactFragment1();

		conversationFragment = new ConversationFragment();

		// Cleared first so a recreated view does not add the fragments twice; list order sets the
		// page indices.
		fragment_list.clear();
		fragment_list.add(conversationFragment);
		fragment_list.add(contactFragment);

		adapter = new EasyFragmentAdapter(this, fragment_list);
		viewPager.setAdapter(adapter);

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
		viewPager.setNoScroll(true);
		// Starts on page 0, the conversation page, which is also the index the conversation button
		// selects.
		viewPager.setCurrentItem(0);
	}

	@Override
	protected int childLayoutId() {
		return R.layout.msg_fragment_msg;
	}

	public ConversationFragment getConversationFragment() {
		return conversationFragment;
	}

	@OnClick({R.id.bt_top_msg_conversation, R.id.bt_top_msg_contact})
	public void onMsgTopClick(View view) {
		switch (view.getId()) {
			case R.id.bt_top_msg_conversation:
				bt_top_msg_contact.setEnabled(true);
				bt_top_msg_conversation.setEnabled(false);
				viewPager.setCurrentItem(0, false);
				break;
			case R.id.bt_top_msg_contact:
				bt_top_msg_contact.setEnabled(false);
				bt_top_msg_conversation.setEnabled(true);
				// Calls hideRight on the conversation page before leaving it; passing false to
				// setCurrentItem switches pages without a scroll animation.
				conversationFragment.hideRight();
				viewPager.setCurrentItem(1, false);
				break;
		}
	}
}
