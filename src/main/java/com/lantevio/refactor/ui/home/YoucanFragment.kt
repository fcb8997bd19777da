/*
 * Builds the home screen: school and class, coins, today's study time and rank, the current
 * textbook card with its progress, and buttons that open other screens. initView wires the click
 * handlers and starts a textbook load. Each onResume reads the stored textbook type from MMKVUtil,
 * posts it, and refreshes labels and server data. The observers in createObserver redraw the view
 * when the view model's LiveData change. passEnable is the shared gate: null means undecided,
 * setBanner settles it, the review click resets it to null, and the pass button reads the
 * resulting isSelected flag.
 */
package com.lantevio.refactor.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity
import com.jalvavik.youcan.breakthrough.view.activity.WordReviewActivity
import com.jalvavik.youcan.mine.view.activity.StudyTimeActivity
import com.jalvavik.youcan.pk.view.activity.ArenaListActivity
import com.jalvavik.youcan.pk.view.activity.RankingActivity
import com.jalvavik.youcan.utils.all.StaticMethod
import com.jalvavik.youcan.utils.tools.DateTool
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.HomeBannerData
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.WordLibrary
import com.lantevio.refactor.ui.competitive.exam.ExamListActivity
import com.lantevio.refactor.ui.competitive.pk.PkGeneralActivity
import com.lantevio.refactor.ui.download.BookDownloadActivity
import com.lantevio.refactor.ui.grammar.GrammarReviewActivity
import com.lantevio.refactor.ui.grammar.MiddleGrammarPassListActivity
import com.lantevio.refactor.ui.grammar.PrimaryGrammarPassListActivity
import com.lantevio.refactor.ui.main.clock.ClockInActivity
import com.lantevio.refactor.ui.mine.CoinsActivity
import com.lantevio.refactor.ui.spell.SPELL_PASS_TOTALITY
import com.lantevio.refactor.ui.spell.textBookType
import com.lantevio.refactor.ui.spell.activity.SpellPassListActivity
import com.lantevio.refactor.ui.spell.game.utils.StringUtil
import com.lantevio.refactor.ui.textbook.MyTextbookActivity
import me.youcan.basis.ext.parseState

class YoucanFragment : YcBaseFragment<YoucanViewModel>() {

    /**
     * Course entries in the order of the textbook type values (0 word, 1 grammar, 2 spelling as
     * the type branches below label them). currentTag indexes this array by
     * viewModel.textBookType, and setListener passes each position as the type, so the order must
     * match. Being lazy with requireView, it may only be read after the view exists; a type
     * outside 0..5 throws an index error.
     */
    private val courseTagView by lazy {
        arrayOf<LinearLayout>(
            requireView().findViewById(R.id.youcan_home_course_word),
            requireView().findViewById(R.id.youcan_home_course_grammar),
            requireView().findViewById(R.id.youcan_home_course_spell),
            requireView().findViewById(R.id.youcan_home_course_phonetic),
            requireView().findViewById(R.id.youcan_home_course_article),
            requireView().findViewById(R.id.youcan_home_course_synthesis)
        )
    }

    /**
     * Runs once per created view, so listeners and number fonts are set up once. Data that can
     * change elsewhere is refreshed in onResume instead.
     */
    override fun initView(savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.youcan_home_school_name).text =
            "${viewModel.schoolName}${viewModel.className}"

        setListener()
        numberTextStyle(requireView().findViewById(R.id.youcan_home_information_rank_num))
        numberTextStyle(requireView().findViewById(R.id.youcan_home_information_time_num))
        numberTextStyle(requireView().findViewById(R.id.youcan_home_information_coins_num))

        // Starts a textbook load in the view model; its result is not read directly in this
        // method.
        viewModel.getTextBooksData()
    }

    /**
     * Runs every time the screen returns to the foreground, so a textbook switched or coins earned
     * in another screen show up here.
     */
    override fun onResume() {
        super.onResume()
        statusBarColor(R.color.white)

        // The stored type is copied into the view model before anything below reads
        // viewModel.textBookType. postValue delivers to the currentTextBookType observer later on
        // the main thread, so the button visibility changes after this method returns.
        viewModel.textBookType = MMKVUtil.getCurrentTextbookType()
        viewModel.currentTextBookType.postValue(viewModel.textBookType)

        // Shows the cached coin count at once; the server reply at the success callback below
        // overwrites it.
        requireView().findViewById<TextView>(R.id.youcan_home_information_coins_num).text =
            MMKVUtil.getCoins().toString()

        requireView().findViewById<TextView>(R.id.youcan_home_card_textbook_name).text =
            MMKVUtil.getCurrentTextbookData()?.textbookName ?: "当前用户无教材"

        // Must follow the type update above, since it positions the tag from
        // viewModel.textBookType.
        currentTag()

        requireView().findViewById<TextView>(R.id.home_textbook_type).text =
            textBookType[viewModel.textBookType]
        viewModel.queryStudentWordHomeData()

        // On success the coins and jewels are cached in MMKVUtil first, then the three numbers are
        // redrawn. The failure callback does nothing, so the cached values stay on screen.
        viewModel.queryStudentHomeThreeData({
            MMKVUtil.setCoins(it.coins)
            MMKVUtil.setJewel(it.jewel)

            requireView().findViewById<TextView>(R.id.youcan_home_information_coins_num).text =
                it.coins.toString()
            // A null study time counts as 0 ms.
            requireView().findViewById<TextView>(R.id.youcan_home_information_time_num).text =
                DateTool.msToMinutes(it.dayStudyTime ?: 0L).toString()
            val dayStudyTimeRank = it.dayStudyTimeRank
            // Caps the shown rank: null gives an infinity sign, 1200 gives "999+", 999 gives
            // "999".
            requireView().findViewById<TextView>(R.id.youcan_home_information_rank_num).text =
                when {
                    dayStudyTimeRank == null -> "∞"
                    dayStudyTimeRank > 999 -> "999+"
                    else -> dayStudyTimeRank.toString()
                }
        }, {

        })
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.studentHomeBannerData.observe(this, Observer {
            // parseState routes success to setBanner and failure to a message showing the error
            // text.
            parseState(it, {
                setBanner(it)
            }, {
                showMessage(it.errorMsg)
            })

        })

        viewModel.refreshTextBook.observe(this, Observer {
            Log.i("noodles----====", "refreshTextBook---->$it")
            // Only true triggers a redraw, and the name is re-read from the MMKV cache rather than
            // from the event.
            if (it) {
                requireView().findViewById<TextView>(R.id.youcan_home_card_textbook_name).text =
                    MMKVUtil.getCurrentTextbookData()?.textbookName
                        ?: "当前用户无教材"
            }
        })

        viewModel.passEnable.observe(this, Observer {
            Log.i("noodles----====", "passEnable---->$it")
            // A null value is skipped, so the pass button keeps its last selected state until
            // setBanner posts a new decision. The go-pass click handler reads this selected flag.
            it?.let {
                requireView().findViewById<ImageView>(R.id.youcan_home_go_pass).isSelected = it
            }
        })

        viewModel.currentTextBookType.observe(this, Observer {
            // Type 2 hides the three competition frames plus the review and pass buttons, and
            // shows only the spelling pass button. Every other value shows those five and hides
            // the spelling button.
            when (it) {
                2 -> {
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_start).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_middle).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_end).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.youcan_home_go_review).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.youcan_home_go_pass).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.youcan_home_spell_go_pass).visibility =
                        View.VISIBLE
                }
                else -> {
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_start).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_middle).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.youcan_home_go_end).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.youcan_home_go_review).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.youcan_home_go_pass).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.youcan_home_spell_go_pass).visibility =
                        View.GONE
                }
            }
        })

    }

    /**
     * Fills the textbook card from the banner data according to the current type, then, for
     * non-spelling types, decides passEnable when it is still null. A type outside 0..2 leaves
     * empty texts and a 0 of 0 progress.
     */
    fun setBanner(it: HomeBannerData) {
        var doneCount = 0 //进度条
        var maxCount = 0 //进度条
        var levelValue = ""
        var levelPass = ""
        var levelTotal = ""
        when (viewModel.textBookType) {
            // Example: LevelCount 20, count 35, totalCount 400 gives "/共20关", "35" and "/400个".
            // Progress comes from the number StringUtil extracts from firstLevelName, with a
            // maximum of 20.
            0 -> { //单词
                val levelCount = it.LevelCount
                levelValue = "/共${levelCount ?: 0}关"
                levelPass = it.count.toString()
                val totalCount = it.totalCount
                levelTotal = "/${totalCount ?: 0}个" //总单词
                doneCount = StringUtil.getIntFromString(it.firstLevelName)
                maxCount = it.LevelCount ?: 0
            }
            // Here levelValue stays empty and the level count goes into levelTotal. Example:
            // isPassCount 3, LevelCount 12 gives "第3关", "/共12关" and progress 3 of 12.
            1 -> { //语法
                val levelCount = it.LevelCount
                levelTotal = "/共${levelCount ?: 0}关"
                val passCount = it.isPassCount
                levelPass = "第${passCount ?: 0}关"
                doneCount = it.isPassCount ?: 0
                maxCount = it.LevelCount ?: 0
            }
            // The total text is a fixed literal, while the bar maximum comes from
            // SPELL_PASS_TOTALITY.
            2 -> { //拼读
                val courseLevelCode = it.courseLevelCode
                levelPass = "第${courseLevelCode ?: 0}关"
                levelTotal = "/共37关"
                doneCount = it.courseLevelCode ?: 0
                maxCount = SPELL_PASS_TOTALITY
            }
        }
        requireView().findViewById<TextView>(R.id.youcan_home_card_pass).text =
            it.firstLevelName ?: ""
        requireView().findViewById<TextView>(R.id.youcan_home_card_total_pass).text =
            levelValue
        requireView().findViewById<TextView>(R.id.youcan_home_card_total_num).text =
            levelTotal
        requireView().findViewById<TextView>(R.id.youcan_home_card_num).text =
            levelPass
        requireView().findViewById<ProgressBar>(R.id.youcan_home_card_progress).progress =
            doneCount
        requireView().findViewById<ProgressBar>(R.id.youcan_home_card_progress).max =
            maxCount

        // Spelling stops after the card is drawn, so passEnable is never decided for it; its own
        // pass button is not gated.
        if (viewModel.textBookType == 2) { //拼读
            return
        }

        // The gate is only computed while passEnable is null: on the first banner after the view
        // model is created, or after a review click reset it. Later banners leave an existing
        // decision alone.
        if (viewModel.passEnable.value == null) {
            //判断是否为体验账号
            if (UserDataUtil.isExperience()) {
                Log.i("noodles-homebanner", "判断是否为体验账号")
                // Experience accounts flagged to skip review are always let through to the pass
                // list.
                if (UserDataUtil.isExperienceJumpReview()) {
                    viewModel.passEnable.postValue(true)
                    return
                }
            }
            // Grammar is always enabled, so its pass button is never gated on a review.
            if (viewModel.textBookType == 1) {
                Log.i("noodles-homebanner", "拼读没有复习")
                viewModel.passEnable.postValue(true)
                return
            }
            // An endTime of 0 with no level name enables the pass button; 0 with a level name
            // disables it until a review is done. A null endTime is not 0L, so it falls through to
            // the time check below as 0.
            if (it.endTime == 0L && it.firstLevelName.isNullOrEmpty()) { //没有复习，没有闯过关
                Log.i("noodles-homebanner", "没有复习过,没有闯过关")
                viewModel.passEnable.postValue(true)
                return
            }

            if (it.endTime == 0L && it.firstLevelName.isNullOrEmpty().not()) { //没有复习，闯过关
                Log.i("noodles-homebanner", "没有复习过,闯过关")
                viewModel.passEnable.postValue(false)
                return
            }

            // True when DatetimeUtil judges endTime to lie within its six-hour window, and that
            // enables the pass button directly.
            val enabled = DatetimeUtil.within6Hour(it.endTime ?: 0L)
            if (enabled) {
                viewModel.passEnable.postValue(true)
            } else {

                // For words outside the window, the gate is left to a review-list query instead of
                // being disabled outright.
                if (viewModel.textBookType == 0) {
                    reviewEmptyEnable()
                } else {
                    viewModel.passEnable.postValue(false)
                }

            }
            Log.i("noodles-homebanner", "endTime--->${it.endTime}")
            Log.i("noodles-homebanner", "enabled--->$enabled")
        }
    }

    /**
     * Moves the current-course tag onto the entry for the current type. The container's
     * constraints are cloned first so that applyTo keeps every other view's constraints unchanged.
     */
    private fun currentTag() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.youcan_home_course_all))
        val courseId = courseTagView[viewModel.textBookType].id
        if (courseId == View.NO_ID) {
            // clear drops every constraint of the tag.
            constraintSet.clear(R.id.youcan_home_current_tag)
        } else {
            // The tag's bottom is tied to the entry's top, while its top and start are aligned to
            // the entry's top and start.
            constraintSet.connect(
                R.id.youcan_home_current_tag,
                ConstraintSet.BOTTOM,
                courseId,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.youcan_home_current_tag,
                ConstraintSet.START,
                courseId,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.youcan_home_current_tag,
                ConstraintSet.TOP,
                courseId,
                ConstraintSet.TOP
            )
        }
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.youcan_home_course_all))
    }


    /**
     * Opens the textbook picker for a type, passed as the extra "textBookType". The change-book
     * button passes the current type, and each course entry passes its array index.
     */
    fun selectTextBook(textBookType: Int) {
        startActivity(
            Intent(requireContext(), MyTextbookActivity::class.java).apply {
                putExtra("textBookType", textBookType)
            })
    }

    private fun numberTextStyle(temp_stv: TextView) {
        StaticMethod.fontNumber(context, temp_stv)
    }

    private fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.youcan_home_clock_in).setOnClickListener {
            startActivity(Intent(requireContext(), ClockInActivity::class.java))
        }

        requireView().findViewById<ConstraintLayout>(R.id.youcan_home_information_coins)
            .setOnClickListener {
                startActivity(Intent(requireContext(), CoinsActivity::class.java))
            }

        requireView().findViewById<ConstraintLayout>(R.id.youcan_home_information_time)
            .setOnClickListener {
                startActivity(Intent(requireContext(), StudyTimeActivity::class.java))
            }

        requireView().findViewById<ConstraintLayout>(R.id.youcan_home_information_rank)
            .setOnClickListener {
                Log.i("noodles++++", "startActivity-->${System.currentTimeMillis()}")
                startActivity(Intent(requireContext(), RankingActivity::class.java))
            }

        requireView().findViewById<ImageView>(R.id.youcan_name_card_change_book).setOnClickListener {
            selectTextBook(viewModel.textBookType)
        }

        // Type 0 goes through goWordReview and type 1 opens grammar review; any other type opens
        // nothing.
        requireView().findViewById<ImageView>(R.id.youcan_home_go_review).setOnClickListener {
            when (viewModel.textBookType) {
                0 -> {
                    goWordReview()
                }
                1 -> { //语法复习
                    startActivity(Intent(requireContext(), GrammarReviewActivity::class.java))
                }
            }

            // The reset happens right after the click, whether or not a review screen opened. The
            // next setBanner then re-decides the gate, and the passEnable observer ignores the
            // null meanwhile.
            viewModel.passEnable.postValue(null)

        }

        // Acts only for spelling. A missing textbook or a null id shows a toast. FileTool.hasBook
        // chooses between the download screen, which receives the book as "bookInfo", and the
        // spelling pass list.
        requireView().findViewById<ImageView>(R.id.youcan_home_spell_go_pass).setOnClickListener {
            if (viewModel.textBookType == 2) {
                MMKVUtil.getCurrentTextbookData()?.let { book ->
                    if (book.textbookId == null) {
                        showErrorToast("当前用户没有教材,请联系管理员")
                        return@setOnClickListener
                    } else {
                        if (!FileTool.hasBook(book.textbookId!!)) {
                            startActivity(
                                Intent(
                                    context,
                                    BookDownloadActivity::class.java
                                ).also { //去下载
                                    it.putExtras(Bundle().apply {
                                        putParcelable("bookInfo", book)
                                    })
                                })
                        } else {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    SpellPassListActivity::class.java
                                )
                            )
                        }
                    }
                } ?: showErrorToast("当前用户没有教材,请联系管理员")
            }
        }

        // Entry depends on the selected flag mirrored from passEnable. For grammar,
        // textbookCategory 3 and 4 pick the middle and primary pass lists, as the inline notes
        // say; any other category or type shows a toast.
        requireView().findViewById<ImageView>(R.id.youcan_home_go_pass).setOnClickListener {
            if (it.isSelected) { // 闯关
                when (viewModel.textBookType) {
                    0 -> {
                        goWordPass()
                    }
                    1 -> {
                        val data = MMKVUtil.getCurrentTextbookData()
                        when (data?.textbookCategory) {
                            3 -> { //初中语法
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        MiddleGrammarPassListActivity::class.java
                                    )
                                )
                            }
                            4 -> { //小学语法
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        PrimaryGrammarPassListActivity::class.java
                                    )
                                )
                            }
                            else -> showErrorToast("当前用户无教材,请联系管理员")
                        }
                    }
                    else -> showErrorToast("当前用户无教材,请联系管理员")
                }
            } else {
                // A button that is not selected only prompts the user to finish the review first.
                showSuccessToast("请先完成复习任务")
            }
        }

        // The general PK entry has no companion check, unlike the arena and exam entries below,
        // which refuse companion accounts.
        requireView().findViewById<FrameLayout>(R.id.youcan_home_go_start).setOnClickListener {
            startActivity(Intent(requireContext(), PkGeneralActivity::class.java))
        }

        requireView().findViewById<FrameLayout>(R.id.youcan_home_go_middle).setOnClickListener {
            if (UserDataUtil.isCompanion()) {
                showErrorToast("陪伴号无法参加竞技")
            } else {
                startActivity(Intent(requireContext(), ArenaListActivity::class.java))
            }

        }

        requireView().findViewById<FrameLayout>(R.id.youcan_home_go_end).setOnClickListener {
            if (UserDataUtil.isCompanion()) {
                showErrorToast("陪伴号无法参加考试")
            } else {
                startActivity(Intent(requireContext(), ExamListActivity::class.java))
            }
        }

        // Each entry's position doubles as the textbook type sent to the picker.
        courseTagView.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                selectTextBook(index)
            }
        }


    }

    /**
     * Requires cached type-0 textbooks before querying. On success the error-word list is appended
     * into the returned word list itself, and the merged list is handed to startWordReview; a
     * failed reply or a request error only shows a message.
     */
    private fun goWordReview() {
        val userTextbooks =
            MMKVUtil.getTextbooks(0)
        if (userTextbooks.isNullOrEmpty()) {
            showErrorToast("当前用户没有教材,请联系管理员")
            return
        }
        viewModel.queryReviewWords({
            if (it.isSucces) {
                val data = it.obj
                if (data.wordErrorLibraryList.isNullOrEmpty().not()) {
                    data.wordLibraryList.addAll(data.wordErrorLibraryList!!)
                }
                startWordReview(
                    data.wordLibraryList,
                    userTextbooks
                )
            } else {
                showMessage(it.msg)
            }
        }, {
            showMessage(it.errorMsg)
        })
    }


    /**
     * An empty list shows a toast, sets passEnable to true and opens nothing. Otherwise it works
     * out which of the user's textbooks the words belong to and still need downloading.
     */
    private fun startWordReview(
        wordLibrary: ArrayList<WordLibrary>,
        userTextbooks: ArrayList<TextBook>
    ) {
        val stringBuffer = StringBuffer()
        var userBooks: ArrayList<TextBook> = arrayListOf()

        if (wordLibrary.isEmpty()) {
            showSuccessToast("太棒了,没有要复习的单词")
            viewModel.passEnable.postValue(true)
            return
        } else {
            // Joins the ids as "id_" pieces. For example, libraries with ids 5 and 7 give "5_7_",
            // and a textbook is kept when its id text occurs in that string.
            wordLibrary.forEach {
                stringBuffer.append(it.textBookId).append("_")
            }

            // A textbook with a null id throws here.
            userBooks = userTextbooks.filter { stringBuffer.contains(it.textbookId!!.toString()) }
                .toCollection(java.util.ArrayList())

            //去除下载过的
            val iterator = userBooks.iterator()
            // The remaining list holds only the matching textbooks that FileTool.isDownload
            // reports as not yet downloaded.
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (FileTool.isDownload(it.textbookId!!))
                    iterator.remove()
            }
        }

        // The review screen receives the merged word list and the books still to download under
        // these two keys.
        startActivity(Intent(context, WordReviewActivity::class.java).also {
            it.putExtras(Bundle().apply {
                putParcelableArrayList("extra_user_default_review_word", wordLibrary)
                putParcelableArrayList("downloadRealBookInfoList", userBooks)
            })
        })
    }

    /**
     * Same flow as the spelling button, but checks FileTool.isDownload before opening the word
     * pass list. The return on a null id leaves goWordPass itself.
     */
    private fun goWordPass() {
        MMKVUtil.getCurrentTextbookData()?.let { book ->
            if (book.textbookId == null) {
                showErrorToast("当前用户没有教材,请联系管理员")
                return
            } else {
                if (!FileTool.isDownload(book.textbookId!!)) {
                    startActivity(
                        Intent(
                            context,
                            BookDownloadActivity::class.java
                        ).also { //去下载
                            it.putExtras(Bundle().apply {
                                putParcelable("bookInfo", book)
                            })
                        })
                } else {
                    startActivity(
                        Intent(
                            context,
                            PassListActivity::class.java
                        )
                    )
                }
            }
        } ?: showErrorToast("当前用户没有教材,请联系管理员")

    }

    /**
     * The button is enabled only when both returned lists are null or empty. A non-success reply
     * or a request error also enables it, so a failed query never blocks entry.
     */
    private fun reviewEmptyEnable() { //返回true 就是不需要复习，亮起来去闯关，false就是需要复习
        viewModel.queryReviewWords({
            if (it.isSucces) {
                val data = it.obj
                viewModel.passEnable.postValue(
                    data.wordErrorLibraryList.isNullOrEmpty() && data.wordLibraryList.isNullOrEmpty()
                )
            } else {
                viewModel.passEnable.postValue(true)
            }
        }, {
            viewModel.passEnable.postValue(true)
        })
    }

    override fun layoutId(): Int = R.layout.fragment_youcan

    /**
     * Creates the fragment with an empty arguments Bundle; nothing in this class reads the
     * arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            YoucanFragment().apply {
                arguments = Bundle()
            }
    }
}
