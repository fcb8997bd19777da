/*
 * Shows the outcome of one spell game for the level passed in the intent. It plays a win or fail
 * sound, sets the result and honor images, and fills the text views from that level's game result,
 * rendering the details HTML with inline images supplied by imageGetter. The extras read in
 * initView are kept in fields so that both button handlers can pass them on. The "end" view leads
 * to more learning while pronounce words remain, and otherwise to the pass or fail report. The
 * "start" view reopens SpellTransPartActivity as part 2, and each path finishes this screen.
 */
package com.lantevio.refactor.ui.spell.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalvavik.youcan.R
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo
import com.jalvavik.youcan.utils.media.MediaHelper
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.bean.SpellingReport

/**
 *@desc：Spell game result: shows the honor won and lets the user try again or go on.
 */
class SpellGameResultActivity : YcBaseActivity<EmptyViewModel>() {

    private var partPass: SpellingPass? = null
    private var spellReport: SpellingReport? = null
    private var pronounces :ArrayList<PronounceWordInfo>? = null


    /**
     * Maps the src name of each img tag in the details HTML to a drawable, and unknown names fall
     * back to pic_option_normal_no_padding. Bounds are set to the intrinsic size because Html
     * draws an image with unset bounds at zero size.
     */
    private val imageGetter = Html.ImageGetter {
        val id = when (it) {
            "pic_x_xuenong" -> R.drawable.pic_x_xuenong
            "pic_x_xueba" -> R.drawable.pic_x_xueba
            "pic_x_xueshen" -> R.drawable.pic_x_xueshen
            else -> R.drawable.pic_option_normal_no_padding
        }
        val drawable: Drawable? = ContextCompat.getDrawable(applicationContext, id)
        // If the drawable cannot be loaded, getDrawable returns null and the !! throws while the
        // text is being rendered.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable

    }

    override fun initView(savedInstanceState: Bundle?) {
        //hide statusBar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // These keys must match the ones the launching screen writes. The report and pronounce
        // list may be absent and stay null.
        partPass = intent.getParcelableExtra("SPELL_PASS_LEVEL_PASS")
        spellReport = intent.getParcelableExtra("SPELL_PASS_LEVEL_REPORT")
        pronounces = intent.getParcelableArrayListExtra("SPELL_PASS_PRONOUNCE")
        // Without a pass there is nothing to show, so the screen closes before any view is
        // touched.
        if (partPass == null) {
            showErrorToast("系统错误")
            finish()
            return
        }
        // When gameResult is null, every view keeps its layout default, but both click listeners
        // below are still attached.
        partPass!!.gameResult?.run{
            if(isSuccess){ MediaHelper.play(this@SpellGameResultActivity,R.raw.win) }
            else{ MediaHelper.play(this@SpellGameResultActivity,R.raw.chellange_fail) }

            findViewById<ImageView>(R.id.spell_game_img).setImageResource(if(isSuccess) R.drawable.spell_game_success else R.drawable.spell_game_fail)
            // honorLevel 0, 1 and 2 pick the three honor images, and any other value shows the
            // launcher icon.
            findViewById<ImageView>(R.id.activity_spell_game_results_level).setImageResource(when(honorLevel){
                0-> R.drawable.pic_xuenong
                1-> R.drawable.pic_xueba
                2-> R.drawable.pic_xueshen
                else-> R.mipmap.ic_launcher
            })
            findViewById<TextView>(R.id.activity_spell_game_results_honor).text=honorString
            findViewById<TextView>(R.id.activity_spell_game_results_hit).text=Html.fromHtml(details, imageGetter, null)
            findViewById<TextView>(R.id.activity_spell_game_results_end).text=endDetails
            // A blank startDetails hides the start view entirely, so its retry listener can never
            // fire.
            if(startDetails.isBlank()){
                findViewById<TextView>(R.id.activity_spell_game_results_start).visibility=View.GONE
            }else{
                findViewById<TextView>(R.id.activity_spell_game_results_start).text=startDetails
            }
        }
        findViewById<TextView>(R.id.activity_spell_game_results_end).setOnClickListener {
            //Keep learning while words are left, otherwise show the report
            if (!pronounces.isNullOrEmpty()) {
                startLearning()
            } else {
                startResult()
            }
            // Finishing after the launch keeps this screen out of the back stack.
            finish()
        }
        // This retry opens part 2 and passes on the pass and report, but not the pronounce list.
        findViewById<TextView>(R.id.activity_spell_game_results_start).setOnClickListener {
            startActivity(Intent(this, SpellTransPartActivity::class.java).apply {
                putExtra("SPELL_TRANS_PART",2)
                putExtra("SPELL_PASS_LEVEL_PASS",partPass)
                putExtra("SPELL_PASS_LEVEL_REPORT",spellReport)
            })
            finish()
        }
    }

    private fun startResult() {
        // With no report nothing is launched, and the caller still finishes, so the user just
        // leaves this screen.
        if (spellReport == null) return
        startActivity(
            Intent(
                this,
                if (spellReport!!.isPass == 1) SpellPassResultSuccessActivity::class.java else SpellPassResultFailActivity::class.java
            ).apply {
                putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
            })
    }

    /**
     * Part 3 carries all three extras so the next screen can continue with the remaining words.
     */
    private fun startLearning() {
        startActivity(Intent(this, SpellTransPartActivity::class.java).apply {
            putExtra("SPELL_TRANS_PART", 3)
            putExtra("SPELL_PASS_LEVEL_PASS", partPass)
            putExtra("SPELL_PASS_LEVEL_REPORT", spellReport)
            putParcelableArrayListExtra("SPELL_PASS_PRONOUNCE", pronounces)
        })
    }


    override fun layoutId(): Int {
        return R.layout.activity_spell_game_result
    }
}
