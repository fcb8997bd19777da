/*
 * Runs the PK entry screen, with a toolbar link to total records and two entries, friend PK and
 * random PK. Both entries check the same account states in the same order: an experience account,
 * then online, then online-not-VIP, then local or offline. A friend PK first opens textbook
 * selection for a result. onActivityResult then forwards the chosen id to the friend picker. A
 * random PK opens the word or grammar activity, chosen by the cached textbook type.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.pk.view.activity.RandomGrammarPKActivity
import com.jalvavik.youcan.pk.view.activity.RandomWordPKActivity
import com.jalvavik.youcan.pk.view.activity.TotalRecordActivity
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.textbook.SelectTextBookActivity

class PkGeneralActivity : YcBaseActivity<EmptyViewModel>() {

    /**
     * SELECT_TEXTBOOK is the request code (0) that onActivityResult matches.
     * SELECT_TEXTBOOK_RESULT_ID is the extra key that holds the chosen textbook id.
     */
    companion object{
        const val SELECT_TEXTBOOK = 0x0000
        const val SELECT_TEXTBOOK_RESULT_ID = "1"
    }

    /**
     * 当前学习的词库
     * 0=单词，1=语法
     */
    private val currentTextbookType by lazy {
        // Read once, on first access. A textbook change made later is not seen while this activity
        // instance lives. Values other than 0 or 1 make the random entry do nothing.
        MMKVUtil.getCurrentTextbookType()
    }

    override fun layoutId(): Int {
        return R.layout.activity_pk_general
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener { finish() }
        findViewById<TextView>(R.id.common_toolbar_title).title("PK")
        //总战绩
        findViewById<FrameLayout>(R.id.common_toolbar_menu).visibility().setOnClickListener {
            startActivity(Intent(this, TotalRecordActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_right_text).visibility()
        findViewById<TextView>(R.id.tv_right_text).text = "总战绩"

        //朋友
        findViewById<ImageView>(R.id.pk_general_friend).setOnClickListener {
            // The experience check must come first. An experience account is judged by its own
            // remaining days, not by the VIP days that online accounts use.
            if (UserDataUtil.isExperience()) {
                // Only a strictly positive day count passes. At 0 days the account counts as
                // expired and only a toast is shown.
                if (UserDataUtil.getExperienceVipDay() > 0) {
                    //跳转
                    startActivityForResult(Intent(this,SelectTextBookActivity::class.java), SELECT_TEXTBOOK)

                } else {
                    showErrorToast("体验账号已到期")
                }
            } else if (UserDataUtil.isOnline()) {
                // VIP days of 0 or fewer block the entry with an error toast.
                if (MMKVUtil.getVipDay() > 0) {
                    startActivityForResult(Intent(this,SelectTextBookActivity::class.java), SELECT_TEXTBOOK)
                } else {
                    showErrorToast("VIP已到期")
                }
            } else if (UserDataUtil.isOnlineNotVip()) {
                //不是VIP
            } else {  //本地、离线。不校验
                // Local and offline accounts skip every day check.
                startActivityForResult(Intent(this,SelectTextBookActivity::class.java), SELECT_TEXTBOOK)
            }
        }
        //随机
        findViewById<ImageView>(R.id.pk_general_random).setOnClickListener {
            if (UserDataUtil.isExperience()) {
                if (UserDataUtil.getExperienceVipDay() > 0) {
                    // The same type dispatch repeats in each of the three allowed branches below.
                    // A change to routing must be made in all three.
                    when(currentTextbookType){
                        0->{
                            //跳转单词pk
                            startActivity(Intent(this,RandomWordPKActivity::class.java))
                        }1->{
                            //跳转语法PK
                            startActivity(Intent(this,RandomGrammarPKActivity::class.java))
                        }
                    }

                } else {
                    showErrorToast("体验账号已到期")
                }
            } else if (UserDataUtil.isOnline()) {
                if (MMKVUtil.getVipDay() > 0) {
                    when(currentTextbookType){
                        0->{
                            //跳转单词pk
                            startActivity(Intent(this,RandomWordPKActivity::class.java))
                        }1->{
                            //跳转语法PK
                            startActivity(Intent(this,RandomGrammarPKActivity::class.java))
                        }
                    }
                } else {
                    showErrorToast("VIP已到期")
                }
            } else if (UserDataUtil.isOnlineNotVip()) {
                //不是VIP
            } else {  //本地、离线。不校验
                when(currentTextbookType){
                    0->{
                        //跳转单词pk
                        startActivity(Intent(this,RandomWordPKActivity::class.java))
                    }1->{
                        //跳转语法PK
                        startActivity(Intent(this,RandomGrammarPKActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Only a RESULT_OK reply to SELECT_TEXTBOOK is handled; cancellations and other request codes
     * fall through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                SELECT_TEXTBOOK->{
                    // resultId is null when no Intent came back and -1 when the extra is missing.
                    // Either value is still forwarded as "TextbookId".
                    val resultId = data?.getLongExtra(SELECT_TEXTBOOK_RESULT_ID,-1L)
                    val toActivityIntent = Intent(this,PkSelectFriendActivity::class.java)
                    toActivityIntent.putExtra("TextbookId",resultId)
                    startActivity(toActivityIntent)
                }
            }
        }
        // The super call runs for every result, after the friend picker may already have been
        // started.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
