/*
 * Feeds a ViewPager from two parallel lists, where index i of fragments and of titles describes
 * the same page.
 */
package com.lantevio.refactor.weight.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments added in order, each with an optional title (for a tab layout). Only the
 * current page is resumed, so YcBaseFragment.lazyLoadData runs when a page is first shown.
 */
class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment) {
        addFragment(fragment, "")
    }

    /**
     * Both lists grow together so their indexes stay aligned; a page added after the adapter is
     * attached needs notifyDataSetChanged before the ViewPager sees the new count.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getFragmentSize(): Int = fragments.size

    /**
     * FragmentPagerAdapter calls this only for a position whose fragment is not yet in the
     * FragmentManager.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
