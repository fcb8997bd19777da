/*
 * Shows the word-challenge screen. It sets the shared toolbar title and makes a tap on the toolbar
 * back area finish the activity; its screen state class is WordChallengeViewModel, given as the
 * base activity's type argument.
 */
package com.lantevio.refactor.ui.word

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.visibility

class WordChallengeActivity : YcBaseActivity<WordChallengeViewModel>() {

    override fun layoutId(): Int = R.layout.activity_word_challenge

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.common_toolbar_title).text = "XXXXX"
        findViewById<FrameLayout>(R.id.common_toolbar_back)
            .visibility().setOnClickListener { finish() }

    }
}
