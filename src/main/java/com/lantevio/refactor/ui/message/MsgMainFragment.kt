/*
 * Hosts a tabbed message screen in which one PagerAdapter feeds a ViewPager and a SmartTabLayout
 * bound to it. initView adds the messages tab, and also a contacts tab when the user data allows
 * it. onResume adds the contacts tab later if it has become allowed and is still missing.
 */
package com.lantevio.refactor.ui.message

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.message.contact.ContactFragment
import com.lantevio.refactor.ui.message.msg.MsgFragment
import com.lantevio.refactor.weight.viewpager.PagerAdapter

import kotlin.jvm.JvmStatic

class MsgMainFragment : YcBaseFragment<EmptyViewModel>() {

    /**
     * Lazy, so it is first built in initView once childFragmentManager is usable. It lives as long
     * as the fragment instance, so onResume's page count check sees pages added earlier.
     */
    private val pagerAdapter by lazy { PagerAdapter(childFragmentManager) }

    override fun layoutId(): Int = R.layout.msg_fragment_main

    override fun initView(savedInstanceState: Bundle?) {
        pagerAdapter.addFragment(MsgFragment.newInstance(), "消息")
        if (UserDataUtil.showContacts()) {
            pagerAdapter.addFragment(ContactFragment.newInstance(), "通讯录")
        }

        requireView().findViewById<ViewPager>(R.id.msg_viewpager).adapter = pagerAdapter
        // The tab strip is bound after the pager has its adapter, so it builds tabs from the
        // adapter's pages and titles.
        requireView().findViewById<SmartTabLayout>(R.id.msg_tab).setViewPager(requireView().findViewById(R.id.msg_viewpager))
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(R.color.white)
        // Contacts may become available after the first layout; add the tab once
        if (UserDataUtil.showContacts() && pagerAdapter.getFragmentSize() < 2) {
            pagerAdapter.addFragment(ContactFragment.newInstance(), "通讯录")
            // Reassigning the adapter and rebinding the tabs makes both pick up the new page,
            // taking the count from 1 to 2. The size check above stops a third page on later
            // resumes.
            requireView().findViewById<ViewPager>(R.id.msg_viewpager).adapter = pagerAdapter
            requireView().findViewById<SmartTabLayout>(R.id.msg_tab).setViewPager(requireView().findViewById(R.id.msg_viewpager))
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): MsgMainFragment {
            return MsgMainFragment()
        }
    }
}
