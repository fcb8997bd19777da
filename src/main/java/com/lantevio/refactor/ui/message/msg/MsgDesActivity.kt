/*
 * Shows a message detail screen by reading a title and one of two parcelable lists from the
 * launching intent, then hosting one fragment in the shared container layout. The detail list wins
 * if it has items; otherwise the choose list is used, and with neither the activity closes. Each
 * fragment is added only when no fragment with its class-name tag exists, so one restored by the
 * manager is not added twice.
 */
package com.lantevio.refactor.ui.message.msg

import android.os.Bundle
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.data.model.bean.MsgItem
import com.lantevio.refactor.ui.message.msg.adapter.MsgDesData

class MsgDesActivity : YcBaseActivity<MsgDesActivityViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing title becomes an empty string rather than null.
        val title = intent.getStringExtra("msg_title") ?: ""
        val des: ArrayList<MsgDesData>? = intent.getParcelableArrayListExtra("MsgDesData")
        val choose: ArrayList<MsgItem>? = intent.getParcelableArrayListExtra("Msgmsg")
        if (des?.isNotEmpty() == true) {
            initMsgDesFragment(des, title)
        } else if (choose?.isNotEmpty() == true) {
            initMsgDesChooseFragment(choose, title)
        } else {
            finish()
        }
    }

    private fun initMsgDesFragment(data: ArrayList<MsgDesData>, title: String) {
        val tag = MsgDesFragment::class.simpleName
        val content = supportFragmentManager.findFragmentByTag(tag)
        if (content == null) {
            // This commit still runs if state was already saved, at the risk of the add being
            // lost.
            supportFragmentManager.beginTransaction().add(R.id.flContainer, MsgDesFragment.newInstance(data, title), tag).commitAllowingStateLoss()
        }
    }

    private fun initMsgDesChooseFragment(data: ArrayList<MsgItem>, title: String) {
        val tag = MsgDesChooseFragment::class.simpleName
        val content = supportFragmentManager.findFragmentByTag(tag)
        if (content == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContainer, MsgDesChooseFragment.newInstance(data, title), tag).commitAllowingStateLoss()
        }
    }


    override fun layoutId(): Int {
        return R.layout.common_fragment_container
    }
}
