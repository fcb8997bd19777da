/*
 * Shows the activity_video_pair_info layout, handed to YcBaseActivity through layoutId, with
 * EmptyViewModel, which adds nothing to BaseViewModel.
 */
package com.jalvavik.youcan.breakthrough.view.activity

import android.os.Bundle

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity

class VideoPairInfoActivity : YcBaseActivity<EmptyViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_video_pair_info
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

}
