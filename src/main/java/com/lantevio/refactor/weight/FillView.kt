/*
 * Renders a fill-in-the-blank question as a grid of one-character cells and collects the typed
 * answer through the soft keyboard. setQuestion splits the subject into fixed letter cells and
 * empty blank cells, kept in one list shared with FillViewAdapter, and records every blank
 * position in answerMap. Typed text and deletes arrive through the MyInputConnection callbacks or
 * hardware keys. They write into both the list and answerMap, then move indexInQuestion forward or
 * back through answerMap's keys before the adapter redraws the selection. checkAnswer joins
 * answerMap's values, compares them with the question's answer and recolours the blanks through
 * the adapter.
 */
package com.lantevio.refactor.weight

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.RxRegTool
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.weight.fillview.MyInputConnection
import me.youcan.basis.ext.util.dp2px
import me.youcan.basis.ext.util.getScreenWidth

/**
 * Cell width, in dp, used to work out how many cells fit in one grid row.
 */
const val EXAM_LETTER_DP = 24

/**
 * Total horizontal margin, in dp, taken off the screen width before the grid is sized.
 */
const val EXAM_PADDING_DP = 64

open class FillView : FrameLayout, MyInputConnection.InputListener, View.OnKeyListener {

    //题
    private var grammarQuestion: GrammarQuestion? = null

    /**
     * Called when a hardware Enter key goes down while this view has the key listener.
     */
    var keyEnterListener: (() -> Unit)? = null

    //题目字符列表
    private val questionData by lazy {
        ArrayList<FillViewBean>()
    }

    /**
     * Shares questionData with the adapter, so changes to that list show after a notify call.
     */
    private val adapter: FillViewAdapter by lazy {
        FillViewAdapter(questionData)
    }

    //输入类型（中、英）
    private var inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

    //答案存储map
    private val answerMap by lazy {
        LinkedHashMap<Int, String>()
    }

    //记录问题列表的下标
    private var indexInQuestion = -1

    //首次点击
    private var firstClick = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_exam_blank_view, this)
        val screenWidth = getScreenWidth(context)
        val paddingWidth = screenWidth - dp2px(context, EXAM_PADDING_DP)
        val textSize =  dp2px(context, EXAM_LETTER_DP)
        // Integer division, e.g. a 1080 px screen at density 3 gives (1080 - 192) / 72 = 12 cells
        // per row.
        val spanCount = paddingWidth / textSize
        findViewById<RecyclerView>(R.id.fill_view_rv_list)
            .init(GridLayoutManager(context, spanCount), adapter);

        setOnKeyListener(this)
    }

    fun setQuestion(question: GrammarQuestion) {
        this.grammarQuestion = question
        questionData.clear()
        answerMap.clear()
        indexInQuestion = -1

        if (RxRegTool.isContainChinese(question.answer)) {
            inputType = InputType.TYPE_TEXT_VARIATION_PHONETIC
            Log.i("tracer===---", "填空题是中文")
        }

        // Example: subject "I ______ a cat" with answer "have" gives two letter cells, four blank
        // cells, then six letter cells; the i-th answer sets the length of the blank after the
        // i-th segment, and a segment with no answer gets no blank.
        val answers = question.answer.split(",")
        val str = question.subject
        val split = str.split("______")
        split.forEachIndexed { i, s ->
            s.forEachIndexed { _, c ->
                questionData.add(FillViewBean(c.toString(), false))
            }

            if (answers.size > i) {
                answers[i].forEachIndexed { _, c ->
                    questionData.add(FillViewBean("", true))
                }
            }
        }

        questionData.forEachIndexed { i, fillViewBean ->
            if (fillViewBean.blank) {
                // The cursor starts on the first blank of this question.
                if (indexInQuestion == -1) indexInQuestion = i
                answerMap[i] = ""
            }
        }
        adapter.notifyDataSetChanged()
        // The first tap anywhere jumps to the first blank; later taps move the cursor only when
        // they land on a blank cell.
        adapter.listener = { position, data ->
            showInput()
            Log.i("tracer--==--==", "adapter-->" + data.text)
            if (firstClick) {
                indexInQuestion = findFirstIndexInQuestion()
                firstClick = false
            } else {
                if (data.blank) {
                    indexInQuestion = position
                }
            }
            notifySelectData()
        }
    }

    /**
     * Empty blanks add nothing, so an unfinished answer comes out shorter than the expected one.
     */
    private fun getAnswer(): String {
        val sb = StringBuilder()
        answerMap.values.forEach {
            Log.i("tracer-fill", "foreach_answerMap-->" + it)
            sb.append(it)
        }
        return sb.toString()
    }

    fun checkAnswer(): Boolean {
        hideInput()
        if (grammarQuestion != null) {
            val answer = getAnswer()
            // Commas separate the answers of several blanks, so they are removed to match the
            // joined input, e.g. "go,went" becomes "gowent".
            if (answer == grammarQuestion!!.answer.replace(",", "")) {
                adapter.notifyCorrectData()
                return true
            }
        }
        adapter.notifyErrorData()
        return false
    }

    fun recoveryData() {
        adapter.notifyNormalData()
    }

    private fun notifySelectData() {
        adapter.notifySelectData(indexInQuestion)
    }

    /**
     * Returns the first blank position, or -1 when the question has no blanks.
     */
    private fun findFirstIndexInQuestion(): Int {
        answerMap.keys.forEach {
            return it
        }
        return -1
    }

    /**
     * Returns the key after indexInQuestion, e.g. with keys 2,3,4,5 an index of 3 gives 4 and an
     * index of 5 gives -1; an index of -1 matches the starting pre, so the first key is returned.
     */
    private fun findNextIndexInQuestion(): Int {
        var pre = -1
        answerMap.keys.forEach {
            if (pre == indexInQuestion) {
                return it
            }
            pre = it
        }
        return -1
    }

    /**
     * Returns the key before indexInQuestion; for the first key, e.g. 2 in 2,3,4,5, it returns the
     * starting -1.
     */
    private fun findPreIndexInQuestion(): Int {
        var pre = -1
        answerMap.keys.forEach {
            if (it == indexInQuestion) {
                return pre
            }
            pre = it
        }
        return -1
    }


    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {

        if (inputType == InputType.TYPE_TEXT_VARIATION_PHONETIC) Log.i("tracer===---", "onCreateInputConnection-->中文")
        else Log.i("tracer===---", "onCreateInputConnection-->英文")

        outAttrs.inputType = inputType
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        // This view is passed as the InputListener, so onTextInput and onDeleteWord receive the
        // keyboard's input.
        return MyInputConnection(this, false, this)
    }

    override fun onTextInput(text: CharSequence) {
        Log.i("tracer----", "onTextInput-->" + text)
        // Each character fills the current blank and advances; once the last blank is filled the
        // index becomes -1 and the rest of the text is dropped.
        text.forEach {
            if (indexInQuestion != -1) {
                questionData[indexInQuestion].text = it.toString()
                answerMap[indexInQuestion] = it.toString()
                indexInQuestion = findNextIndexInQuestion()
                Log.i("tracer-fill", "findNextIndexInQuestion-->" + indexInQuestion)
                notifySelectData()
            }
        }
    }

    override fun onDeleteWord() {
        if (indexInQuestion != -1) {
            // The current blank is cleared before stepping back: with keys 2,3,4,5, typing into 2
            // moves the cursor to 3, one delete clears the empty 3 and returns to 2, and a second
            // delete clears 2.
            questionData[indexInQuestion].text = ""
            answerMap[indexInQuestion] = ""
            indexInQuestion = findPreIndexInQuestion()
            Log.i("tracer-fill", "findPreIndexInQuestion-->" + indexInQuestion)
            notifySelectData()
        }
        Log.i("tracer----", "onDeleteWord-->")
    }

    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled and consumed; the matching ACTION_UP falls through and
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
            onDeleteWord()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
            keyEnterListener?.invoke()
            return true
        }
        return false
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) hideInput()
    }

    fun showInput() {
        //获取焦点
        isFocusableInTouchMode = true
        isFocusable = true
        // requestFocus succeeds only once the view is focusable, in touch mode as well, which the
        // two lines above ensure.
        requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
        // restartInput makes the system call onCreateInputConnection again, so the input type
        // chosen in setQuestion takes effect.
        imm.restartInput(this)
    }

    fun hideInput() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0, unlike HIDE_IMPLICIT_ONLY, also hides a keyboard shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

}
