/*
 * Hosts the learning report screen as swipeable tabs. initView reads the stored current textbook
 * type rather than the intent extra. That type picks the toolbar title, the tab labels and which
 * report fragments go into a PagerAdapter. The adapter is then attached to the ViewPager, and the
 * ViewPager is bound to the SmartTabLayout tab strip.
 */
package com.lantevio.refactor.ui.report

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.jalvavik.youcan.R
import com.jalvavik.youcan.mine.view.fragment.StudyDataFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarReportViewModel
import com.lantevio.refactor.weight.viewpager.PagerAdapter

/**
 * 学习报告承载页面
 */
class ReportActivity : YcBaseActivity<GrammarReportViewModel>() {

    /**
     * Set in initView from the "textBookType" intent extra, and 0 when the extra is absent.
     */
    var textBookType: Int = 0
    /**
     * Read once, on first access in initView's when. Values 0, 1 and 2 select the vocabulary,
     * grammar and spelling reports, and any other value adds no pages.
     */
    private val currentTextbookType by lazy { MMKVUtil.getCurrentTextbookType() }
    /**
     * Assigned only inside the when in initView, and holds the tab titles in the order their
     * fragments are added.
     */
    private lateinit var tabs: Array<String>

    override fun layoutId(): Int {
        return R.layout.activity_my_textbook
    }

    override fun initView(savedInstanceState: Bundle?) {
        textBookType = intent.getIntExtra("textBookType", 0)
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility()
            .setOnClickListener {
                finish()
            }

        // Collects each report fragment with its tab title. It is attached to the ViewPager only
        // after the when has added every page.
        var pagerAdapter =
            PagerAdapter(supportFragmentManager)

        // 0词汇；1语法；2拼读
        when (currentTextbookType) {
            // Vocabulary: a study data page plus the shared competition page.
            0 -> {
                findViewById<TextView>(R.id.common_toolbar_title).title("词汇学习报告")
                this@ReportActivity.tabs = arrayOf("词汇", "竞技")
                val studyDataFragment = StudyDataFragment.newInstance()
                pagerAdapter.addFragment(studyDataFragment, this@ReportActivity.tabs[0])

                val otherReportFragment = OtherReportFragment.newInstance()
                pagerAdapter.addFragment(otherReportFragment, this@ReportActivity.tabs[1])
            }
            // Grammar: the grammar report page plus the same competition page as the vocabulary
            // case.
            1 -> {
                findViewById<TextView>(R.id.common_toolbar_title).title("语法学习报告")
                this@ReportActivity.tabs = arrayOf("语法", "竞技")
                val grammarReportFragment = GrammarReportFragment.newInstance()
                pagerAdapter.addFragment(grammarReportFragment, this@ReportActivity.tabs[0])

                val otherReportFragment = OtherReportFragment.newInstance()
                pagerAdapter.addFragment(otherReportFragment, this@ReportActivity.tabs[1])
            }
            2 -> {
                findViewById<TextView>(R.id.common_toolbar_title).title("拼读学习报告")
                this@ReportActivity.tabs = arrayOf("拼读")
                // Spelling has a single page, so the tab strip is hidden, though it is still bound
                // to the ViewPager below.
                findViewById<SmartTabLayout>(R.id.my_textbook_tablayout).visibility = View.GONE
                val spellReportFragment = SpellReportFragment.newInstance()
                pagerAdapter.addFragment(spellReportFragment, this@ReportActivity.tabs[0])
            }
        }

        // The adapter must be set before setViewPager, because SmartTabLayout builds its tabs from
        // the pager's adapter page titles.
        findViewById<ViewPager>(R.id.my_textbook_viewpager).adapter = pagerAdapter

        findViewById<SmartTabLayout>(R.id.my_textbook_tablayout).setViewPager(findViewById<ViewPager>(R.id.my_textbook_viewpager))

    }
}
