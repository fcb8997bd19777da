/*
 * Runs one spelling level as a chain of mini-game fragments and turns the outcome into a report
 * for a result screen. The level pass and report arrive as intent extras. The view model loads the
 * subjects, which are split into playable games and pronunciation words, and a hit fragment may
 * run before play starts. Progress moves through the view model's LiveData: page picks the game
 * fragment, gamePerformance records right or wrong answers, and wrongShowFinish spends a heart and
 * then retries or ends the level. When the games run out or the hearts are gone, the correct and
 * error counts give an accuracy that, with the pass's stored gameResult, picks the result screen
 * and honor level.
 */
package com.lantevio.refactor.ui.spell.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.bean.SpellingReport
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellGameResult
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.game.SpellHitFragment
import com.lantevio.refactor.ui.spell.game.SpellWrongFragment
import com.lantevio.refactor.ui.spell.game.basketball.BasketballFragment
import com.lantevio.refactor.ui.spell.game.cargo.CargoFragment
import com.lantevio.refactor.ui.spell.game.frog.FrogFragment
import com.lantevio.refactor.ui.spell.game.hitmole.MoleFragment
import com.lantevio.refactor.ui.spell.game.joint.JointFragment
import com.lantevio.refactor.ui.spell.game.santa.SantaFragment
import com.lantevio.refactor.ui.spell.game.sound.BackgroundMusic
import com.lantevio.refactor.ui.spell.game.watermelon.WatermelonFragment
import me.youcan.basis.ext.parseState
import me.youcan.basis.ext.util.currentTimeMillis

/**
 * Answers are credited to whichever subject is current when gamePerformance fires, so pageIndex
 * and currentSpellingSubject must stay in step with the page LiveData.
 */
class SpellGameActivity : YcBaseActivity<SpellViewModel>() {

    /**
     * Every getBgmAnim call reassigns this, so it refers to the latest rotation built; it stays
     * uninitialized until the first call.
     */
    private lateinit var bgMusicAnim: ObjectAnimator

    private lateinit var partPass: SpellingPass
    private lateinit var spellReport: SpellingReport
    /**
     * Set in initView; the time elapsed since then becomes gameUseTime, capped by the number of
     * games.
     */
    private var startTime = 0L
    /**
     * Filled with subjectType 4 subjects and passed to the success result screen; these never
     * become playable pages.
     */
    private val pronounces by lazy { arrayListOf<PronounceWordInfo>() }
    /**
     * Playable subjects in load order; page indices point into this list, and their correct and
     * error counters feed the accuracy.
     */
    private val games by lazy { arrayListOf<SpellingSubject>() }
    /**
     * Jewel count from the pass's earlier level report, or 0. It is lazy so it is read only after
     * partPass is set, and it is the base for jewelDifferenceNum.
     */
    private val lastJewel by lazy { partPass.spellingLevelReport?.jewelNum ?: 0 }

    private val mBgMusicManager by lazy { BackgroundMusic(this) }
    /**
     * Index of the page on screen; doRight increments it before posting, so the next page is
     * always pageIndex + 1.
     */
    private var pageIndex = 0
    private var currentSpellingSubject: SpellingSubject? = null

    @ExperimentalStdlibApi
    override fun initView(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Both extras are required; the !! throws if either is missing.
        partPass = intent.getParcelableExtra("SPELL_PASS_LEVEL_PASS")!!
        spellReport = intent.getParcelableExtra("SPELL_PASS_LEVEL_REPORT")!!
        // The count is raised on this copy, which is forwarded to the result screen; a value above
        // 1 later decides that running out of hearts leads to a graded result.
        partPass.numberOfGames += 1
        Log.i("spell-game-number", "----->${partPass.numberOfGames}")
        startTime = System.currentTimeMillis()

        findViewById<TextView>(R.id.spell_game_bar_heart).text = viewModel.heart.toString()
        findViewById<LinearLayout>(R.id.spell_bar_back).setOnClickListener {
            showFinishMessage()
        }

        // A tap while the rotation runs ends it, and the end listener shows the stop icon and
        // mutes to 0. Otherwise a new animator is built and started, and its start listener sets
        // the volume back to 0.1.
        findViewById<ImageView>(R.id.spell_bg_music).setOnClickListener {
            if (bgMusicAnim.isRunning) {
                bgMusicAnim.end()
            } else {
                getBgmAnim().start()
            }
        }

        // Must be set before play, because both result paths report it as speedLevel - 1, e.g.
        // level 2 is stored as 1.
        viewModel.speedLevel = getGameSpeedLevel()
        viewModel.querySpellingLevelSubjectList(partPass.courseLevelId)

    }

    override fun createObserver() {
        viewModel.subjects.observe(this, {
            // On success the subjects are split by type in list order before play starts, so games
            // keeps the server order.
            parseState(this, it, { list ->
                list.forEach { subject ->
                    if (subject.subjectType == 4) {
                        pronounces.add(
                            PronounceWordInfo(
                                subject.textBookId,
                                subject.wordCode,
                                subject.wordExplain,
                                subject.wordPhoneticURL,
                                subject.subjectImageURL
                            ).also {
                                it.textbookType = 2
                            }
                        )
                    } else {
                        games.add(subject)
                    }
                }
                // When the check is already stored, play opens at page 0 without music. Otherwise
                // the hit fragment comes first, and play waits for playGame.
                if (MMKVUtil.IsSpellHitChecked())
                    viewModel.page.postValue(0)
                else
                    startHitFragment()
            }, {
                // On a load failure only the error message is shown, and no page is started.
                showMessage(this, it.errorMsg)
            })
        })
        // 拼一拼
        viewModel.page.observe(this, Observer<Int> {
            Log.i("spell-game-page", "--->$it")
            // Every page value, including a repeat of the current index after a wrong answer,
            // rebuilds the fragment for that index.
            pageIndex = it
            startGaming(pageIndex)
        })
        // 命中测试
        viewModel.playGame.observe(this, Observer {
            // Only a true value starts play: page 0, the background music and its spinning icon.
            if (it) {
                viewModel.page.postValue(0)
                mBgMusicManager.playBackgroundMusic()
                findViewById<ImageView>(R.id.spell_bg_music).visibility = View.VISIBLE
                getBgmAnim().start()
            }
        })
        // 游戏成绩
        viewModel.gamePerformance.observe(this, Observer {
            Log.i("spell-game-performance", "--->$it")
            // A performance with no current subject, as after the list ran out, closes the
            // activity without a report.
            if (currentSpellingSubject == null) { finish(); return@Observer }

            currentSpellingSubject!!.performance = it
            // A value of 1 counts as right, plays the success animation and moves on 1.5 s later;
            // any other value opens the wrong page. Because a retry shows the same subject again,
            // one subject can collect several error counts and then a correct one.
            if (it == 1) {
                doRight()
                currentSpellingSubject!!.correct += 1
            } else {
                startWrongFragment()
                currentSpellingSubject!!.error += 1
            }
        })
        // 拼一拼错误页 回调
        viewModel.wrongShowFinish.observe(this, Observer {
            // Each finished wrong page costs one heart. With hearts left, the same page is posted
            // again for a retry. At zero, a second or later attempt (numberOfGames > 1) is graded,
            // while a first attempt goes straight to the failure page.
            viewModel.heart -= 1
            Log.i("spell-game-heart", "--->${viewModel.heart}")
            findViewById<TextView>(R.id.spell_game_bar_heart).text = viewModel.heart.toString()
            // 刷新页面
            when {
                viewModel.heart > 0 -> viewModel.page.postValue(pageIndex)
                viewModel.heart <= 0 && partPass.numberOfGames > 1 -> disposeResult()
                else -> startPassResultFail()
            }
        })
    }

    /**
     * 开始游戏
     */
    private fun startGaming(index: Int) {
        Log.i("spell-game-index", "--->$index")
        // An index past the last game ends the level through disposeResult; with an empty list
        // this happens at index 0.
        if (index in games.indices) {
            val currentGame = games[index]
            currentSpellingSubject = currentGame
            if (currentGame != null) {
                Log.i("spell-game-gameType", "--->${currentGame.gameType}")
                // Game types 1 to 7 each map to one fragment. Any other type is skipped by posting
                // the next index, so it gets no answer and no counts.
                when (currentGame.gameType) {
                    1 -> transactionFragment(FrogFragment.newInstance(currentGame))
                    2 -> transactionFragment(CargoFragment.newInstance(currentGame))
                    3 -> transactionFragment(MoleFragment.newInstance(currentGame))
                    4 -> transactionFragment(SantaFragment.newInstance(currentGame))
                    5 -> transactionFragment(BasketballFragment.newInstance(currentGame))
                    6 -> transactionFragment(JointFragment.newInstance(currentGame))
                    7 -> transactionFragment(WatermelonFragment.newInstance(currentGame))
                    // 单词知识点跳过
                    else -> viewModel.page.postValue(index + 1)
                }
            }
            // Uses pageIndex, which the page observer set to this same index; e.g. index 2 of 5
            // games reads 3/5.
            findViewById<TextView>(R.id.spell_bar_back_progressBar).apply {
                text = "${pageIndex + 1}/${games.size}"
            }
        } else {
            currentSpellingSubject = null // 置空
            disposeResult()
        }
    }

    /**
     * 开始单词错误页
     */
    private fun startWrongFragment() {
        // With no current subject there is nothing to show, so the level is graded instead.
        currentSpellingSubject?.let {
            transactionFragment(SpellWrongFragment.newInstance(it))
        } ?: run {
            disposeResult()
        }
    }

    /**
     * 命中测试
     */
    private fun startHitFragment() {
        // The hit fragment receives the pass; play starts only once the view model's playGame
        // turns true.
        transactionFragment(
            SpellHitFragment.newInstance(partPass)
        )
    }

    /**
     * 结束游戏
     */
    private fun disposeResult() {
        // Doubles keep the division fractional, e.g. 7 right and 2 wrong across all games give 7/9
        // ≈ 0.78.
        var trueNum = 0.0
        var falseNum = 0.0

        for (gameSubject in games) {
            trueNum += gameSubject.correct
            falseNum += gameSubject.error
        }
        // 换算
        val accuracy = trueNum / (trueNum + falseNum)

        Log.i("spell_game", "accuracy-->$accuracy")
        // 开始比对结果
        // 首次闯关
        if (partPass.gameResult == null) {
            // With no stored result, below 0.75 fails, 0.75 up to 0.9 stores FIRST_NONG_SUCCESS at
            // honor 0, and 0.9 or more stores FIRST_BA_SUCCESS at honor 1; e.g. 0.78 gives honor 0
            // and one jewel.
            when {
                // 判定失败
                accuracy < 0.75 -> {
                    startPassResultFail()
                }
                // 判定通过 不良
                accuracy < 0.9 -> {
                    partPass.gameResult = SpellGameResult.FIRST_NONG_SUCCESS
                    startGameResult(honorLevel = 0, accuracy = accuracy)
                }
                // 判定通过 不错
                else -> {
                    partPass.gameResult = SpellGameResult.FIRST_BA_SUCCESS
                    startGameResult(honorLevel = 1, accuracy = accuracy)
                }
            }
            return
        }

        // 不良结果唤醒后测试
        when (partPass.gameResult) {
            SpellGameResult.N_NONG_FAIL, SpellGameResult.FIRST_NONG_SUCCESS -> {
                // From NONG, 0.75 reaches BA at honor 1 and 0.9 reaches SHENG at honor 2.
                when {
                    // 判定失败
                    accuracy < 0.75 -> {
                        partPass.gameResult = SpellGameResult.N_NONG_FAIL
                        startGameResult(honorLevel = 0, accuracy = accuracy, fillReportData = false)
                    }
                    // 判定通过 不错
                    accuracy < 0.9 -> {
                        partPass.gameResult = SpellGameResult.N_BA_SUCCESS
                        startGameResult(honorLevel = 1, accuracy = accuracy)
                    }
                    // 判定通过 很棒
                    else -> {
                        partPass.gameResult = SpellGameResult.N_SHENG_SUCCESS
                        startGameResult(honorLevel = 2, accuracy = accuracy)
                    }
                }
            }
            //不错
            SpellGameResult.N_BA_FAIL, SpellGameResult.N_BA_SUCCESS, SpellGameResult.FIRST_BA_SUCCESS -> {
                // From BA or SHENG, only 0.9 or more counts as a pass.
                when {
                    // 判定失败
                    accuracy < 0.9 -> {
                        partPass.gameResult = SpellGameResult.N_BA_FAIL
                        startGameResult(isPass = 1, honorLevel = 1, accuracy = accuracy, fillReportData = false)
                    }
                    // 判定通过 很棒
                    else -> {
                        partPass.gameResult = SpellGameResult.N_SHENG_SUCCESS
                        startGameResult(honorLevel = 2, accuracy = accuracy)
                    }
                }
            }
            // 很棒
            SpellGameResult.N_SHENG_FAIL, SpellGameResult.N_SHENG_SUCCESS -> {
                when {
                    // 判定失败
                    accuracy < 0.9 -> {
                        partPass.gameResult = SpellGameResult.N_SHENG_FAIL
                        startGameResult(honorLevel = 2, accuracy = accuracy, fillReportData = false)
                    }
                    // 判定通过 很棒
                    else -> {
                        partPass.gameResult = SpellGameResult.N_SHENG_SUCCESS
                        startGameResult(honorLevel = 2, accuracy = accuracy)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 闯关结果页
     * [isPass] 此结果是否是闯关通过
     */
    private fun startGameResult(isPass: Int = 1, honorLevel: Int?, accuracy: Double, fillReportData: Boolean = true) {
        // 计算玩耍闪亮钻
        val wrapJewel = if (honorLevel != null) when (honorLevel) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 0
        } else 0
        // 游戏时长
        var usedTime = System.currentTimeMillis() - startTime
        // 不能超过应该用的时间
        if (usedTime > games.size * THE_SUBJECT_TIME)
            // With 10 games the cap is 300,000 ms, however long the level actually took.
            usedTime = games.size * THE_SUBJECT_TIME
        // 第一次通过完整比对数据
        if (fillReportData) {
            // Only a graded pass rewrites the score fields. jewelDifferenceNum is the change from
            // the earlier report, e.g. 3 jewels against a previous 1 gives 2, and coins equal the
            // number of games.
            spellReport.gameAccuracy = accuracy
            spellReport.speedLevel = viewModel.speedLevel - 1
            spellReport.honorLevel = honorLevel
            spellReport.isPass = isPass
            spellReport.jewelNum = wrapJewel
            spellReport.coins = games.size
            spellReport.jewelDifferenceNum = wrapJewel - lastJewel
        }
        // 都要加上
        spellReport.gameUseTime += usedTime

        Log.i("spell_game", "spellReport-->${spellReport.toString()}")

        // 跳转到结果页
        startActivity(
            Intent(this, SpellGameResultActivity::class.java).apply {
                putExtra("SPELL_PASS_LEVEL_PASS", partPass)
                putParcelableArrayListExtra("SPELL_PASS_PRONOUNCE", pronounces)
                putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
            }
        )
        // Closes this activity after the result screen is launched, so it is not left behind it.
        finish()
    }

    /**
     * 失败页面
     */
    private fun startPassResultFail() {
        // Computed again here because the heart observer can reach this page without passing
        // through disposeResult.
        var trueNum = 0.0
        var falseNum = 0.0

        for (gameSubject in games) {
            trueNum += gameSubject.correct
            falseNum += gameSubject.error
        }
        // 换算
        val accuracy = trueNum / (trueNum + falseNum)
        Log.i("spell_game", "accuracy-->$accuracy")
        // 游戏时长
        var usedTime = System.currentTimeMillis() - startTime
        // 不能超过应该用的时间
        if (usedTime > games.size * THE_SUBJECT_TIME)
            usedTime = games.size * THE_SUBJECT_TIME

        // Failure clears every reward and sets jewelDifferenceNum to minus the earlier jewels,
        // e.g. -2 after a previous 2. gameUseTime is overwritten, and the pronunciation list is
        // not forwarded.
        spellReport.speedLevel = viewModel.speedLevel - 1
        spellReport.gameAccuracy = accuracy
        spellReport.gameUseTime = usedTime
        spellReport.honorLevel = null
        spellReport.isPass = 0
        spellReport.jewelNum = 0
        spellReport.coins = 0
        spellReport.jewelDifferenceNum = 0 - lastJewel

        // 跳转到结果页
        val intent = Intent(this, SpellPassResultFailActivity::class.java).apply {
            putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Each call replaces whatever sits in spell_game_fragment. commitAllowingStateLoss lets the
     * commit go through after the state was saved, at the cost that the change can be lost on
     * restore.
     */
    private fun transactionFragment(fragment: Fragment) {
        // 开始事务
        val transaction = supportFragmentManager.beginTransaction()
        // 如果存在状态值则更新 不存在则新增状态值
        transaction.replace(R.id.spell_game_fragment, fragment, currentTimeMillis(this))
            .commitAllowingStateLoss()
        Log.i("spell-game-transaction", "--->replace-${fragment.javaClass.simpleName}")
    }

    /**
     * Speed 1 only for a pass with no stored gameResult and no earlier level reports; any other
     * pass gets 2.
     */
    private fun getGameSpeedLevel(): Int {
        return if (partPass.gameResult == null && partPass.spellingLevelReports.isNullOrEmpty())
            1
        else
            2
    }

    /**
     * Cancel quits without writing any report, and confirm only dismisses the dialog so play goes
     * on.
     */
    private fun showFinishMessage() {
        showMessage(this,
            "退出会导致闯关失败吆！你离成功只差一步之遥，坚持闯完吧！",
            cancelText = "退出",
            onCancel = { finish() },
            confirmText = "继续学习",
            onConfirm = { it.dismiss() }
        )
    }

    /**
     * Back goes through the same confirmation instead of closing straight away.
     */
    override fun onBackPressed() {
        showFinishMessage()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Music is stopped and released on every destroy, whether or not play ever started.
        mBgMusicManager.stopBackgroundMusic()
        mBgMusicManager.end()
        // 动画只在游戏开始后创建
        if (::bgMusicAnim.isInitialized) bgMusicAnim.cancel()
    }

    private fun doRight() {
        findViewById<LottieAnimationView>(R.id.spell_game_success).setAnimation("spell/spell_success.json")
        findViewById<LottieAnimationView>(R.id.spell_game_success).setImageAssetsFolder("spell/images")
        findViewById<LottieAnimationView>(R.id.spell_game_success).playAnimation()
        // pageIndex is incremented only when the delayed action runs, 1.5 s after the answer, and
        // the new index is posted then.
        findViewById<LottieAnimationView>(R.id.spell_game_success).postDelayed({ viewModel.page.postValue(++pageIndex) }, 1500)

    }

    /**
     * Builds a fresh full-turn rotation of the music icon, 3 s per turn. A repeat count of -1 is
     * infinite and mode 1 restarts each turn. The start and end listeners swap the icon and set
     * the volume to 0.1 or 0. The animator is stored in bgMusicAnim so the toggle and onDestroy
     * can reach it.
     */
    private fun getBgmAnim(): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.spell_bg_music),
            "rotation",
            0f, 360f
        )
        objectAnimator.setDuration(3000)
        objectAnimator.setRepeatCount(-1)
        objectAnimator.setRepeatMode(1)
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                findViewById<ImageView>(R.id.spell_bg_music).setImageResource(R.drawable.spell_bg_music_stop)
                mBgMusicManager.setBackgroundVolume(0.0f)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                findViewById<ImageView>(R.id.spell_bg_music).setImageResource(R.drawable.spell_bg_music_play)
                mBgMusicManager.setBackgroundVolume(0.1f)
            }
        })
        bgMusicAnim = objectAnimator
        return objectAnimator
    }

    override fun layoutId() = R.layout.activity_spell_game

    companion object {
        /**
         * 每关的时间30秒
         */
        private const val THE_SUBJECT_TIME = 30 * 1000L
    }

}
