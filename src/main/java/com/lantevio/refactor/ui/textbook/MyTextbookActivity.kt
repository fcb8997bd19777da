/*
 * Hosts a six-page tabbed pager of textbook lists: each tab title gets a MyTextbookFragment built
 * with its own index, and the intent's textBookType picks the page shown first. The toolbar back
 * button finishes the activity, and every resume sets the status bar colour to white.
 */
package com.lantevio.refactor.ui.textbook

import android.os.Bundle
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.weight.viewpager.PagerAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout

/**
 * 功能描述：我的教材页面
 */

class MyTextbookActivity: YcBaseActivity<EmptyViewModel>() {
    private val common_toolbar_back: FrameLayout get() = findViewById(R.id.common_toolbar_back)
    private val common_toolbar_title: TextView get() = findViewById(R.id.common_toolbar_title)
    private val my_textbook_tablayout: SmartTabLayout get() = findViewById(R.id.my_textbook_tablayout)
    private val my_textbook_viewpager: ViewPager get() = findViewById(R.id.my_textbook_viewpager)


    var textBookType: Int = 0
    var tabs: Array<String> = arrayOf("词汇", "语法", "拼读", "音标", "课文", "综合")

    override fun layoutId(): Int = R.layout.activity_my_textbook

    override fun initView(savedInstanceState: Bundle?) {

        // Defaults to 0, the first tab, when the caller passes no extra; it is used below as a
        // page index.
        textBookType = intent.getIntExtra("textBookType", 0)

        common_toolbar_back.visibility().setOnClickListener { finish() }
        common_toolbar_title.title("我的教材")

        val adapter = PagerAdapter(supportFragmentManager)
        // The tab index doubles as the fragment's textBookType, so the third title (index 2) gets
        // a fragment that fetches type 2.
        for ((index, value) in tabs.withIndex()) {
            adapter.addFragment(MyTextbookFragment.newInstance(index), value)
        }
        // With six tabs, a limit of six keeps every page alive instead of destroying ones far from
        // the current page.
        my_textbook_viewpager.offscreenPageLimit = 6
        my_textbook_viewpager.adapter = adapter
        my_textbook_tablayout.setViewPager(my_textbook_viewpager)
        // Set after the adapter and tab layout are attached so the tab strip follows it; a
        // textBookType of 3 opens the fourth tab.
        my_textbook_viewpager.currentItem = textBookType

    }

    override fun onResume() {
        super.onResume()
        statusBarColor(this, R.color.white)
    }

}
