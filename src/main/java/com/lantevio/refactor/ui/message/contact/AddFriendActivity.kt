/*
 * Shows one AddFriendFragment in a container, built from the intent's add type and optional
 * account.
 */
package com.lantevio.refactor.ui.message.contact

import android.os.Bundle

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseActivity

class AddFriendActivity : YcBaseActivity<EmptyViewModel>() {

    override fun layoutId() = R.layout.common_fragment_container

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when the extra is absent.
        val addType = intent.getIntExtra("AddFriend-type", 0)
        val uid = intent.getStringExtra("AddFriend-Account")
        // A null or empty account uses the default empty uid, so the fragment always gets a
        // non-null string.
        if (uid.isNullOrEmpty()) {
            initAddFriendFragment(addType)
        } else {
            initAddFriendFragment(addType, uid)
        }
    }

    private fun initAddFriendFragment(
        addType : Int,
        uid : String = ""
    ) {
        val fragmentTag = AddFriendFragment::class.simpleName
        val tx = supportFragmentManager
        // The tag lookup skips adding when a fragment with this tag already exists, such as one
        // restored after recreation, so only one is shown.
        if (tx.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContainer, AddFriendFragment.newInstance(addType, uid), fragmentTag)
                .commitAllowingStateLoss()
        }
    }
}
