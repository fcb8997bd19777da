/*
 * Hosts FriendIndexFragment in the shared container layout. It reads the ContactUser, a mode int
 * (0 when absent) and a textbook type (-1 when absent) from the launching intent.
 */
package com.lantevio.refactor.ui.message.contact

import android.os.Bundle
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.data.model.bean.ContactUser

class FriendIndexActivity : YcBaseActivity<EmptyViewModel>() {

    override fun layoutId(): Int = R.layout.common_fragment_container

    override fun initView(savedInstanceState: Bundle?) {
        val user = intent.getParcelableExtra<ContactUser>("FriendIndexActivity")
        val type = intent.getIntExtra("FriendIndexActivity-type", 0)
        val textbookType = intent.getIntExtra("TextbookType", -1)

        initFriendIndexFragment(user, type, textbookType)
    }

    private fun initFriendIndexFragment(user: ContactUser, type: Int, textbookType: Int) {
        val tag = FriendIndexFragment::class.simpleName
        // The fragment is looked up first by its class-name tag, so an instance restored after
        // recreation is kept and no second one is added. commitAllowingStateLoss lets the add go
        // through even after state has been saved.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (null == fragment) {
            fragment = FriendIndexFragment.newInstance(user, type, textbookType)
            supportFragmentManager.beginTransaction().add(R.id.flContainer, fragment, tag)
                .commitAllowingStateLoss()
        }
    }
}
