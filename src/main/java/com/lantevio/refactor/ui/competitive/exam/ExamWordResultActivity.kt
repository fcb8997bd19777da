/*
 * Shows the result of one word exam. It reads an ExamList from the intent, shows its score and
 * name, and asks the view model for the per-word result. When textInlinesResult delivers, the
 * correct and wrong words become TagData entries in two lists, each backing one TagFlowLayout.
 * Tapping a tag toggles its select flag through the adapter's onSelected, and the click listener
 * then redraws, so the tag flips between word and explanation. The adapters read the activity's
 * own list instances, so those lists must be changed in place and never replaced.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.ExamList
import com.lantevio.refactor.data.model.bean.ExamWordResult
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.ResultState
import android.widget.FrameLayout
import android.widget.LinearLayout

class ExamWordResultActivity : YcBaseActivity<TextInLineResultViewModel>() {

    private var data: ExamList? = null
    private var textbookType = 0
    private val correctList: ArrayList<TagData> by lazy { ArrayList<TagData>() }
    private val errorList: ArrayList<TagData> by lazy { ArrayList<TagData>() }
    /**
     * Created with the activity, so reading errorList here already runs its lazy initializer;
     * adapter and activity then share one list object.
     */
    private val errorAdapter = ErrorAdapter(this, errorList)
    private val correctAdapter = CorrectAdapter(this, correctList)
    override fun layoutId(): Int {
        return R.layout.activity_text_in_line_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "在线测试"
        fl_left_bt.visibility = View.VISIBLE
        fl_left_bt.setOnClickListener {
            finish()
        }
        // Without a "TextInLine" extra, data stays null: no request is sent, and the score, name
        // and tag lists stay unfilled.
        data = intent.getParcelableExtra<ExamList>("TextInLine")
        textbookType =
            intent.getIntExtra("textbookType", MMKVUtil.getCurrentTextbookType())
        data?.let {
            viewModel.sendTextInlinesResult(
                it.examId,
                it.beginExamTime,
                it.endExamTime,
                textbookType
            )
            text_in_line_score.text = "得分:${it.score}"
            text_in_line_name.text = "${it.examName}"
        }
        text_in_line_right_tags.adapter = correctAdapter
        text_in_line_wrong_tags.adapter = errorAdapter
        // Rebuilding every tag lets getView read any select flag that onSelected has just changed,
        // so the tapped tag switches text.
        text_in_line_right_tags.setOnTagClickListener { view, position, parent ->
            correctAdapter.notifyDataChanged()
            true
        }
        text_in_line_wrong_tags.setOnTagClickListener { view, position, parent ->
            errorAdapter.notifyDataChanged()
            true
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(this, R.color.colorPrimary)
    }


    override fun createObserver() {
        super.createObserver()
        viewModel.textInlinesResult.observe(this, Observer<ResultState<ExamWordResult>> {
            parseState(it, { result ->
                if (result == null) {
                    showMessage("未查询到考试信息")
                    finish()
                }
                result?.let {
                    // The empty view appears only when both word lists are null or empty.
                    if (it.correctWordList.isNullOrEmpty() && it.errorWordList.isNullOrEmpty()) {
                        ll_empty.visibility = View.VISIBLE
                        showMessage("未查询到题目")
                    }
                    // Entries start unselected, so every tag first shows its wordCode.
                    it.correctWordList?.forEach { data ->
                        correctList?.add(
                            TagData(
                                false,
                                data.wordCode,
                                data.wordExplain.toString()
                            )
                        )
                    }
                    it.errorWordList?.forEach { data ->
                        errorList.add(
                            TagData(
                                false,
                                data.wordCode,
                                data.wordExplain
                            )
                        )
                    }
                    // The lists were filled in place, so both layouts must be told to rebuild
                    // their tags.
                    correctAdapter.notifyDataChanged()
                    errorAdapter.notifyDataChanged()
                }
            }, { msg ->
                showMessage(msg.errorMsg)
            })
        })
    }


    /**
     * Renders correct words. onSelected indexes activity.correctList, which is the same list given
     * to the constructor, so positions match.
     */
    private class CorrectAdapter(
        val activity: ExamWordResultActivity,
        list: List<TagData>?
    ) : TagAdapter<TagData>(list) {
        override fun getView(parent: FlowLayout, position: Int, t: TagData): View {
            val tv = LayoutInflater.from(parent.context).inflate(
                R.layout.item_text_in_line_tag,
                parent,
                false
            ) as TextView
            // For example, TagData(false, "cat", "a small animal") shows "cat"; once select is
            // toggled it shows "a small animal".
            tv.text = if (t.select) t.wordExplain else t.wordCode
            return tv
        }

        override fun onSelected(position: Int, view: View?) {
            activity.correctList[position].select = !activity.correctList[position].select
        }
    }


    /**
     * Same as CorrectAdapter but toggles entries in activity.errorList.
     */
    private class ErrorAdapter(
        val activity: ExamWordResultActivity,
        list: List<TagData>?
    ) : TagAdapter<TagData>(list) {
        override fun getView(parent: FlowLayout, position: Int, t: TagData): View {
            val tv = LayoutInflater.from(parent.context).inflate(
                R.layout.item_text_in_line_tag,
                parent,
                false
            ) as TextView
            tv.text = if (t.select) t.wordExplain else t.wordCode
            return tv
        }

        override fun onSelected(position: Int, view: View?) {
            activity.errorList[position].select = !activity.errorList[position].select
        }
    }

}

// Views of the layout (these lines stood for the kotlinx.android.synthetic import).
private val ExamWordResultActivity.tv_title: TextView get() = findViewById(R.id.tv_title)
/**
 * Each getter calls findViewById on every access, so it works only after this layout is the
 * content view.
 */
private val ExamWordResultActivity.fl_left_bt: FrameLayout get() = findViewById(R.id.fl_left_bt)
private val ExamWordResultActivity.text_in_line_name: TextView get() = findViewById(R.id.text_in_line_name)
private val ExamWordResultActivity.text_in_line_score: TextView get() = findViewById(R.id.text_in_line_score)
private val ExamWordResultActivity.text_in_line_right_tags: TagFlowLayout get() = findViewById(R.id.text_in_line_right_tags)
private val ExamWordResultActivity.text_in_line_wrong_tags: TagFlowLayout get() = findViewById(R.id.text_in_line_wrong_tags)
private val ExamWordResultActivity.ll_empty: LinearLayout get() = findViewById(R.id.ll_empty)
