/*
 * Shows the result screen after a spelling level is passed. It reads a SpellingReport from the
 * launching intent and fills in the degree image and label, time, coin count, speed text and an
 * animated row of up to three diamonds, then at once uploads the report as JSON through the view
 * model. The isCommit flag is the shared state that ties these together: it turns true only in the
 * upload's success callback, and until then both exit controls offer a retry dialog instead of
 * closing. The share button opens a lazily built bottom dialog whose show and dismiss listeners
 * rearrange the screen.
 */
package com.lantevio.refactor.ui.spell.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.google.gson.Gson
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.data.model.bean.SpellingReport
import com.lantevio.refactor.ui.BottomShareDialog
import com.lantevio.refactor.ui.spell.SpellViewModel
import android.widget.ImageView
import android.widget.TextView

class SpellPassResultSuccessActivity : YcBaseActivity<SpellViewModel>(){

    /**
     * Set once in initView from the intent extra; initView finishes the activity when it is null,
     * so the rest of initView only sees a non-null report.
     */
    private var spellReport: SpellingReport? = null
    /**
     * Becomes true only in the success callback of commitReport; both exit click handlers read it
     * to choose between finishing and offering a retry.
     */
    private var isCommit: Boolean = false

    /**
     * Built on the first tap of the share button rather than at activity creation, so the
     * listeners below are attached once and reused by every later show.
     */
    private val shareDialog by lazy {
        BottomShareDialog(this)
            .apply {
            // While the dialog is up, the top area shrinks to 90% and the end, share and back
            // controls are hidden in favour of the bottom area; dismissListener below reverses
            // exactly these six changes.
            showListener = {
                activity_spell_results_top.scaleX = 0.9f
                activity_spell_results_top.scaleY = 0.9f
                activity_spell_results_end.visibility = View.GONE
                activity_grammar_results_share.visibility = View.INVISIBLE
                activity_spell_results_bask.visibility = View.INVISIBLE
                activity_spell_results_bottom.visibility = View.VISIBLE
            }

            dismissListener = {
                activity_spell_results_top.scaleX = 1f
                activity_spell_results_top.scaleY = 1f
                activity_spell_results_end.visibility = View.VISIBLE
                activity_grammar_results_share.visibility = View.VISIBLE
                activity_spell_results_bask.visibility = View.VISIBLE
                activity_spell_results_bottom.visibility = View.GONE
            }
        }
    }

    override fun layoutId() = R.layout.activity_spell_pass_result_success

    override fun initView(savedInstanceState: Bundle?) {
        //隐藏系统状态栏(全屏)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The extra key must match the one used by whatever screen starts this activity, or the
        // report arrives null.
        spellReport = intent
            .getParcelableExtra<SpellingReport>("SPELL_PASS_LEVEL_REPORT")

        // The return after finish() matters: finish() does not stop this method, so without it the
        // views would be filled and commitReport would send a null report.
        if (spellReport == null) {
            showErrorToast(this,"系统错误")
            finish()
            return
        }

        spellReport?.let { spellReport ->
            when(spellReport.honorLevel) {
                0 -> {
                    activity_spell_results_level.setImageResource(R.drawable.pic_xuenong)
                    activity_spell_results_acc.text = "学农学位"
                }
                1 -> {
                    activity_spell_results_level.setImageResource(R.drawable.pic_xueba)
                    activity_spell_results_acc.text = "学霸学位"
                }
                2 -> {
                    activity_spell_results_level.setImageResource(R.drawable.pic_xueshen)
                    activity_spell_results_acc.text = "学神学位"
                }
                else -> {
                    activity_spell_results_level.setImageResource(R.mipmap.ic_launcher)
                    activity_spell_results_acc.text = "无学位"
                }
            }

            activity_spell_results_time.text = DateTool.getStudyTimeHasSecondsForMs(spellReport.gameUseTime)
            activity_spell_results_correct_num.text = "${spellReport.coins}"
            // The speedLevel text goes into the error_num view; only levels 0 and 1 have text, and
            // any other level leaves it blank.
            activity_spell_results_error_num.text = when(spellReport.speedLevel) {
                0 -> "慢速"
                1 -> "快速"
                else ->  ""
            }
            // jewelNum sets how many diamonds animate in as selected, from left to right. Each
            // following animation starts from the previous one's onEnd, so they play one after
            // another, with a sound and the selected image at each start. A count of 0 just shows
            // all three unselected, and any count outside 0 to 3 leaves the diamond views
            // untouched.
            when(spellReport.jewelNum) {
                0 -> {
                    succ_diamond_left.visibility = View.VISIBLE
                    succ_diamond_center.visibility = View.VISIBLE
                    succ_diamond_right.visibility = View.VISIBLE
                }
                1 -> {
                    this@SpellPassResultSuccessActivity
                        .starAnimation(succ_diamond_left, onStart = {
                            MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                            succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left)
                        }) {

                            // With one diamond earned, the other two appear unselected only after
                            // the left one's animation ends.
                            succ_diamond_center.visibility = View.VISIBLE
                            succ_diamond_right.visibility = View.VISIBLE
                        }
                }
                2 -> {
                    this@SpellPassResultSuccessActivity
                        .starAnimation(succ_diamond_left, onStart = {
                            MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                            succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left)
                        }) {
                            this@SpellPassResultSuccessActivity.starAnimation(succ_diamond_center, onStart = {
                                MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                                succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_selected_center)
                            }) {
                                // With two earned, the right diamond appears unselected after the
                                // center animation ends, about two seconds in at 1000 ms per
                                // animation.
                                succ_diamond_right.visibility = View.VISIBLE
                            }
                        }
                }
                3 -> {
                    this@SpellPassResultSuccessActivity
                        .starAnimation(succ_diamond_left, onStart = {
                            MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                            succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left)
                        }) {
                            this@SpellPassResultSuccessActivity.starAnimation(succ_diamond_center, onStart = {
                                MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                                succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_selected_center)
                            }) {
                                // This is the last link of the chain for three diamonds; no onEnd
                                // is passed, so the default empty lambda runs.
                                this@SpellPassResultSuccessActivity.starAnimation(succ_diamond_right, onStart = {
                                    MediaHelper.play(this@SpellPassResultSuccessActivity, R.raw.diamond_show)
                                    succ_diamond_right.setImageResource(R.mipmap.barrier_icon_diamondl_selected_right)
                                })
                            }
                        }
                }
            }
        }
        // The end text and the back image follow the same rule: leave only after a successful
        // upload, otherwise ask through showUploadDialog.
        activity_spell_results_end.setOnClickListener {
            if (isCommit) {
                finish()
            } else {
                showUploadDialog()
            }
        }
        activity_spell_results_bask.setOnClickListener {
            if (isCommit) {
                finish()
            } else {
                showUploadDialog()
            }
        }

        activity_grammar_results_share.setOnClickListener {
            shareDialog.show()
        }

        // The upload starts as soon as the views are filled, with no user action needed.
        commitReport()
    }


    /**
     * Serializes the current report with Gson and sends it. Every call, including retries from the
     * error dialog or from showUploadDialog, issues a fresh request, and only a success sets
     * isCommit. A failure shows the server's errorMsg with a button that calls this method again.
     */
    internal fun commitReport() {
        val gson = Gson()

        val json = gson.toJson(spellReport)
        Log.i("noodles-spell-commit->", json)

        viewModel.commitSpellingReport(json,
            success = {
                isCommit = true
                showSuccessToast(this@SpellPassResultSuccessActivity,"提交成功!")
            },
            error = {
                showMessage(it.errorMsg, "提交错误", "重新提交",
                    positiveAction = {
                        commitReport()
                    }
                )
            })
    }

    /**
     * Shown when the user tries to leave before a successful upload. The positive button finishes
     * without uploading, and the negative button calls commitReport again.
     */
    private fun showUploadDialog() {
        showMessage("数据未上传成功,无法进行下一关,是否退出?", positiveAction = {
            //退出
            finish()
        }, negativeButtonText = "重新提交", negativeAction = {
            //重新提交
            commitReport()
        })
    }

    /**
     * Builds a scale animation from half to double size around the view's center over 1000 ms,
     * attaches it to v and makes v visible. The listener forwards start and end to onStart and
     * onEnd, which is how initView chains one diamond after another. Because fillAfter is not set,
     * the view returns to its layout size when the animation ends.
     */
    internal fun starAnimation(v: View,
                               onStart: (Animation) -> Unit = {},
                               onEnd: (Animation) -> Unit = {}): Animation = ScaleAnimation(0.5f, 2f, 0.5f, 2f,
        Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f).apply {
        duration = 1000
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                onEnd(animation)
            }

            override fun onAnimationStart(animation: Animation) {
                onStart(animation)
            }
        })
    }.also{
        v.animation = it
        v.visibility = View.VISIBLE
    }

}

// Views of the layout (these lines stood for the kotlinx.android.synthetic import).
private val SpellPassResultSuccessActivity.activity_spell_results_top: View get() = findViewById(R.id.activity_spell_results_top)
/**
 * Each of these getters calls findViewById on every access, so every read in initView looks the
 * view up again. The declared type must match the view class in the layout, or the cast fails when
 * the view is used.
 */
private val SpellPassResultSuccessActivity.activity_spell_results_bottom: View get() = findViewById(R.id.activity_spell_results_bottom)
private val SpellPassResultSuccessActivity.activity_spell_results_bask: ImageView get() = findViewById(R.id.activity_spell_results_bask)
private val SpellPassResultSuccessActivity.activity_spell_results_end: TextView get() = findViewById(R.id.activity_spell_results_end)
private val SpellPassResultSuccessActivity.activity_grammar_results_share: ImageView get() = findViewById(R.id.activity_grammar_results_share)
private val SpellPassResultSuccessActivity.activity_spell_results_level: ImageView get() = findViewById(R.id.activity_spell_results_level)
private val SpellPassResultSuccessActivity.activity_spell_results_acc: TextView get() = findViewById(R.id.activity_spell_results_acc)
private val SpellPassResultSuccessActivity.activity_spell_results_time: TextView get() = findViewById(R.id.activity_spell_results_time)
private val SpellPassResultSuccessActivity.activity_spell_results_correct_num: TextView get() = findViewById(R.id.activity_spell_results_correct_num)
private val SpellPassResultSuccessActivity.activity_spell_results_error_num: TextView get() = findViewById(R.id.activity_spell_results_error_num)
private val SpellPassResultSuccessActivity.succ_diamond_left: ImageView get() = findViewById(R.id.succ_diamond_left)
private val SpellPassResultSuccessActivity.succ_diamond_center: ImageView get() = findViewById(R.id.succ_diamond_center)
private val SpellPassResultSuccessActivity.succ_diamond_right: ImageView get() = findViewById(R.id.succ_diamond_right)
