/*
 * Supplies the share_pk_layout screen to YcBaseActivity, typed to ShareViewModel; initView adds no
 * setup of its own.
 */
package com.lantevio.refactor.ui.share

import android.os.Bundle
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity

class PkShareActivity : YcBaseActivity<ShareViewModel>() {
    override fun layoutId(): Int {
        return R.layout.share_pk_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
