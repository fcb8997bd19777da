/*
 * Hosts a StudyReportPkFragment page and a StudyReportRankFragment page in a YViewPager. The page
 * fragments are created once per OtherReportFragment instance. The adapter that hands them to the
 * pager is built lazily on its first use in initView.
 */
package com.lantevio.refactor.ui.report

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalvavik.youcan.R
import com.jalvavik.youcan.base.fragment.BaseFragment
import com.jalvavik.youcan.mine.view.adapter.StudyReportViewPagerAdapter
import com.jalvavik.youcan.mine.view.fragment.StudyReportPkFragment
import com.jalvavik.youcan.mine.view.fragment.StudyReportRankFragment
import com.jalvavik.youcan.utils.views.yviewpager.YViewPager
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarReportViewModel

class OtherReportFragment : YcBaseFragment<GrammarReportViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = OtherReportFragment()
    }

    /**
     * The list is built as BaseFragment but typed as List<Fragment>, which compiles because List
     * is covariant in its element type.
     */
    private val mFragments: List<Fragment> = arrayListOf<BaseFragment>(
        StudyReportPkFragment.newInstance(),
        StudyReportRankFragment.newInstance()
    )

    /**
     * lazy defers reading childFragmentManager until initView, since that manager is only
     * available once the fragment is attached.
     */
    private val studyReportViewPagerAdapter: StudyReportViewPagerAdapter by lazy {
        StudyReportViewPagerAdapter(childFragmentManager, mFragments)
    }

    override fun layoutId() = R.layout.fragment_word_report

    override fun initView(savedInstanceState: Bundle?) {
        val viewPager = requireView().findViewById<YViewPager>(R.id.word_report_viewpager)
        viewPager.setAdapter(studyReportViewPagerAdapter)
        viewPager.setDirection(0)
    }
}
