/*
 * Shows a short intro screen before one of a spelling pass's three parts, then hands off to that
 * part's activity. The intent's part number chooses the title, text, sound and GIF, and the same
 * number later chooses the next activity. About 2.6 seconds after setup, startLearning forwards
 * the pass (and, for later parts, the report and pronunciation list) and closes this screen. The
 * back key is swallowed so the delay can't be cut short.
 */
package com.lantevio.refactor.ui.spell.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvavik.youcan.GlideApp
import com.jalvavik.youcan.R
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo
import com.jalvavik.youcan.utils.media.MediaHelper
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.bean.SpellingReport
import me.youcan.basis.util.StatusBarUtil
import java.util.ArrayList

class SpellTransPartActivity : YcBaseActivity<EmptyViewModel>() {

    /**
     * Required. Without it initView stops early and nothing is forwarded.
     */
    private var partPass: SpellingPass? = null
    /**
     * Forwarded only to the third part and may be null.
     */
    private var pronounceWordInfoList: ArrayList<PronounceWordInfo>? = null
    /**
     * Expected to be 1, 2 or 3. It defaults to 1 when the intent has no part extra.
     */
    private var partProgress = 1
    /**
     * Forwarded to the second and third parts and may be null here.
     */
    private var spellReport: SpellingReport? = null

    override fun layoutId(): Int = R.layout.activity_spell_trans_part

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColor(this, Color.parseColor("#98D7FF"), 0)
        partProgress = intent.getIntExtra("SPELL_TRANS_PART", 1)
        partPass = intent.getParcelableExtra("SPELL_PASS_LEVEL_PASS")
        spellReport = intent.getParcelableExtra("SPELL_PASS_LEVEL_REPORT")
        pronounceWordInfoList = intent.getParcelableArrayListExtra("SPELL_PASS_PRONOUNCE")
        // Only the pass is checked. A missing report or list is passed on as null.
        if (partPass == null) {
            showErrorToast(this, "系统错误")
            finish()
            return
        }
        // A part number outside 1 to 3 matches no branch: the screen keeps its layout defaults,
        // and startLearning later only closes it.
        when (partProgress) {
            1 -> {
                findViewById<TextView>(R.id.spell_tv_part_title).setText(R.string.pass_part_one_text)
                findViewById<TextView>(R.id.spell_tv_part_content).setText(R.string.pass_part_video_time)
                MediaHelper.play(this, R.raw.part_one_video_time)
                GlideApp.with(this).asGif().load(R.drawable.learning).into(findViewById<ImageView>(R.id.spell_iv_part_icon))
            }
            2 -> {
                findViewById<TextView>(R.id.spell_tv_part_title).setText(R.string.pass_part_two_text)
                findViewById<TextView>(R.id.spell_tv_part_content).setText(R.string.pass_part_game_time)
                MediaHelper.play(this, R.raw.part_two_game_time)
                GlideApp.with(this).asGif().load(R.drawable.game_time).into(findViewById<ImageView>(R.id.spell_iv_part_icon))
            }
            3 -> {
                findViewById<TextView>(R.id.spell_tv_part_title).setText(R.string.pass_part_three_text)
                findViewById<TextView>(R.id.spell_tv_part_content).setText(R.string.pass_part_show_time)
                MediaHelper.play(this, R.raw.part_three_show_time)
                GlideApp.with(this).asGif().load(R.drawable.show_time).into(findViewById<ImageView>(R.id.spell_iv_part_icon))
            }
        }
        // The delay is posted on the container view, so the timer starts once setup finishes. The
        // text and GIF stay visible for 2600 ms before the next activity is launched.
        findViewById<LinearLayout>(R.id.spell_ll_part_container).postDelayed({ startLearning() }, 2600)
    }

    /**
     * Each branch must match the one in initView, so a part number shows its own intro and then
     * opens its own activity: 1 opens the video, 2 the game, and 3 the show.
     */
    private fun startLearning() {
        when (partProgress) {
            1 -> {
                val intent = Intent(this, SpellVideoActivity::class.java)
                // The video part gets only the pass. The report is not passed on here.
                intent.putExtra("SPELL_PASS_LEVEL_PASS", partPass)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, SpellGameActivity::class.java)
                intent.putExtra("SPELL_PASS_LEVEL_PASS", partPass)
                // The report goes to the game part, which can add to it.
                intent.putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(this, SpellShowActivity::class.java)
                intent.putExtra("SPELL_PASS_LEVEL_PASS", partPass)
                intent.putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
                // Only the show part receives the pronunciation list, together with the pass and
                // report.
                intent.putParcelableArrayListExtra("SPELL_PASS_PRONOUNCE", pronounceWordInfoList)
                startActivity(intent)
            }
        }
        // Closing after the launch keeps this intro out of the back stack, so going back from the
        // next part skips it.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the user can't leave during the delay. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}
