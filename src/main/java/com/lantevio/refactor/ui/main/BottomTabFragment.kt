/*
 * Puts three tab pages in a view pager and keeps the bottom navigation bar in step with it in both
 * directions. Swiping a page checks the matching menu item, and tapping an item moves the pager to
 * that item's order. The activity-scoped MainViewModel can also pick a tab, by posting a NavItemId
 * whose id is set as the bar's selected item.
 */
package com.lantevio.refactor.ui.main

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.ui.home.YoucanFragment
import com.lantevio.refactor.ui.message.MsgMainFragment
import com.lantevio.refactor.ui.mine.MineFragment
import com.lantevio.refactor.weight.viewpager.PagerAdapter

class BottomTabFragment : YcBaseFragment<EmptyViewModel>() {

    // view model shared with the hosting activity
    private val viewModelActivity: MainViewModel by activityViewModels()



    override fun initView(savedInstanceState: Bundle?) {
        val navView: BottomNavigationView = requireView().findViewById(R.id.nav_view)
        val menu = navView.menu
        // Checks the first item at start to match the pager's initial page 0.
        val item = menu.getItem(0)
        item.isChecked = true

        // viewpager
        requireView().findViewById<MainViewPager>(R.id.main_viewpager_view).offscreenPageLimit = 3

        // The order in which fragments are added becomes their page index, and it must match the
        // menu order. With three pages, the offscreen limit of 3 keeps all of them alive.
        val pagerAdapter: PagerAdapter = PagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(YoucanFragment.newInstance())
        pagerAdapter.addFragment(MsgMainFragment.newInstance())
        pagerAdapter.addFragment(MineFragment.newInstance())

        requireView().findViewById<MainViewPager>(R.id.main_viewpager_view).adapter = pagerAdapter
        requireView().findViewById<MainViewPager>(R.id.main_viewpager_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Position maps straight to menu index, so swiping to page 2 checks the third menu
            // item.
            override fun onPageSelected(position: Int) {
                val navView: BottomNavigationView = requireView().findViewById(R.id.nav_view)
                val menu = navView.menu
                val item = menu.getItem(position)
                item.isChecked = true
            }
        });

        // bottom tab click
        requireView().findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Uses the item's menu order as the page index, so an item with order 1 shows
                // MsgMainFragment. Returning true lets the bar show the item as selected.
                requireView().findViewById<MainViewPager>(R.id.main_viewpager_view).currentItem = item.order
                return true
            }
        })


    }

    override fun layoutId(): Int = R.layout.fragment_bottom_tab

    override fun createObserver() {
        super.createObserver()

        viewModelActivity.navItemId.observe(this, object: Observer<NavItemId> {
            override fun onChanged(value: NavItemId?) {
                // A null value would throw here, because of the non-null assertion.
                Log.i("noodles-main-->id", "--->${value!!.name}")
                requireView().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = value.id;

            }
        })
    }

}
