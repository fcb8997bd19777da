/*
 * Builds the home screen: a pager of three course fragments with a dot indicator, links to
 * clock-in, the textbook list and badge details, and a badge list. Textbooks are requested in
 * onCreate, before any view exists. The current textbook name and the badge list are refreshed in
 * onResume, which runs again each time the user comes back from a screen opened here.
 */
package com.lantevio.refactor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity
import com.lantevio.refactor.ui.home.badge.HomeBadgeAdapter
import com.lantevio.refactor.ui.home.course.CourseGrammarFragment
import com.lantevio.refactor.ui.home.course.CourseSpellFragment
import com.lantevio.refactor.ui.home.course.CourseWordFragment
import com.lantevio.refactor.ui.main.clock.ClockInActivity
import com.lantevio.refactor.ui.textbook.MyTextbookActivity
import com.lantevio.refactor.weight.viewpager.PagerAdapter
import com.lantevio.refactor.weight.viewpager.PointIndicatorView
import com.lantevio.refactor.weight.viewpager.WrapContentViewPager

class HomeFragment : YcBaseFragment<HomeViewModel>() {

    private var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 查询教材
        viewModel.getTextBooksData()
    }

    /**
     * Assigned in initView; onResume calls notifyData on it, so initView must run before the first
     * resume.
     */
    private lateinit var badgeAdapter: HomeBadgeAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化ViewPager
        val pagerAdapter = PagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(CourseWordFragment.newInstance())
        pagerAdapter.addFragment(CourseGrammarFragment.newInstance())
        pagerAdapter.addFragment(CourseSpellFragment.newInstance())
        requireView().findViewById<WrapContentViewPager>(R.id.home_viewpager).adapter = pagerAdapter
        // The indicator is bound to the same pager instance that holds the adapter.
        requireView().findViewById<PointIndicatorView>(R.id.home_point_indicator_view)
            .setPointScrollView(requireView().findViewById<WrapContentViewPager>(R.id.home_viewpager))

        requireView().findViewById<LinearLayout>(R.id.ll_home_click_in)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(requireContext(), ClockInActivity::class.java))
                }
            })

        // 跳转到我的教材界面
        requireView().findViewById<ConstraintLayout>(R.id.home_textbook_name_container)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(context, MyTextbookActivity::class.java))
                }
            })

        // 配置徽章列表
        badgeAdapter = HomeBadgeAdapter()
        // The tapped badge item is passed as the BadgeData extra, with New_Badge set to false.
        badgeAdapter.itemListener = {
            Intent(context, BadgeDetailsActivity::class.java).run {
                putExtra("BadgeData", it)
                putExtra("New_Badge", false)
                startActivity(this)
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.home_badge_recycler)
        recyclerView.init(LinearLayoutManager(context), badgeAdapter)
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(R.color.white)
        // The textbook name is read again on each resume, so a stored textbook that changed while
        // this fragment was paused shows up on return. With no stored textbook, the label keeps
        // its previous text.
        MMKVUtil.getCurrentTextbookData()?.let {
            requireView().findViewById<TextView>(R.id.home_textbook_name).text = it.textbookName
        }
        badgeAdapter.notifyData()
    }

    override fun layoutId() = R.layout.fragment_home

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
