/*
 * Shows the current user's message categories in a list and opens a detail screen for the category
 * the user taps. Each resume asks MsgViewModel for fresh data. The observer on msgResult stores
 * each successful response in msg and hands it to the adapter. The adapter's click callback then
 * reads msg to build the extras for MsgDesActivity. msg is therefore shared state: it is written
 * only by the observer and read only by the click handler.
 */
package com.lantevio.refactor.ui.message.msg

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.data.model.bean.Msg
import com.lantevio.refactor.data.model.bean.MsgItem
import com.lantevio.refactor.ui.message.msg.adapter.MsgAdapter
import com.lantevio.refactor.ui.message.msg.adapter.MsgDesData
import me.youcan.basis.ext.parseState
import java.io.Serializable

class MsgFragment : YcBaseFragment<MsgViewModel>(){
    private val adapter by lazy { MsgAdapter() }
    /**
     * Holds the latest successful response. It is assigned only in createObserver and read by the
     * category click handler.
     */
    private lateinit var msg: Msg

    companion object {
        @JvmStatic
        fun newInstance(): MsgFragment {
            return MsgFragment()
        }
    }

    override fun layoutId()=R.layout.fragment_msg

    override fun initView(savedInstanceState: Bundle?) {
        val msg_fragment_rv = requireView().findViewById<RecyclerView>(R.id.msg_fragment_rv)
        msg_fragment_rv.init(LinearLayoutManager(context), adapter)
        // The callback receives the tapped category label. Each branch copies that category's list
        // into a new ArrayList and starts MsgDesActivity with the list and the label as
        // "msg_title".
        adapter.setListener {
            when(it){
                "好友PK申请"->{
                    val items = ArrayList<MsgItem>()
                    // A null category list becomes an empty list, so the detail screen always gets
                    // a list extra rather than a missing one.
                    if (msg.pkMessages != null) items.addAll(msg.pkMessages!!)
                    startActivity(Intent(context, MsgDesActivity::class.java).apply {
                        // Item lists from the friend, PK and companion categories all travel under
                        // the "Msgmsg" key.
                        putExtra("Msgmsg",items as Serializable)
                        putExtra("msg_title",it)
                    })
                }
                "好友消息"->{
                    val items = ArrayList<MsgItem>()
                    if (msg.friendMessage != null) items.addAll(msg.friendMessage!!)
                    startActivity(Intent(context, MsgDesActivity::class.java).apply {
                        putExtra("Msgmsg",items as Serializable)
                        putExtra("msg_title",it)
                    })
                }
                "系统消息"->{
                    // System messages go out under a separate extra key, mapped to content plus
                    // formatted send time rather than passed as raw MsgItem objects.
                    val items = ArrayList<MsgDesData>()
                    // A null container and a null or empty inner list both leave items empty, and
                    // the activity still starts.
                    if (msg.systemMessage != null&&!msg.systemMessage!!.list.isNullOrEmpty()) {
                        var msgDesData:MsgDesData
                        for (messageData in msg.systemMessage!!.list!!) {
                            msgDesData = MsgDesData(
                                messageData.messageContent,
                                DatetimeUtil.formatDate(messageData.sendTime)
                            )
                            items.add(msgDesData)
                        }
                    }
                    startActivity(Intent(context, MsgDesActivity::class.java).apply {
                        // This key differs from the other branches, so the detail screen must
                        // check both "MsgDesData" and "Msgmsg".
                        putExtra("MsgDesData",items as Serializable)
                        putExtra("msg_title",it)
                    })
                }
                "陪伴号消息"->{
                    val items = ArrayList<MsgItem>()
                    if (msg.companionMessage != null) items.addAll(msg.companionMessage!!)
                    startActivity(Intent(context, MsgDesActivity::class.java).apply {
                        putExtra("Msgmsg",items as Serializable)
                        putExtra("msg_title",it)
                    })
                }
            }
        }
        // A true argument shows the ll_empty placeholder and a false one hides it.
        adapter.setEmptyListener{
            if (it){
                requireView()
                    .findViewById<LinearLayout>(R.id.ll_empty).apply {
                        visibility = View.VISIBLE
                    }
            }else{
                requireView()
                    .findViewById<LinearLayout>(R.id.ll_empty).apply {
                        visibility = View.GONE
                    }
            }
        }
        // Pull-to-refresh and a tap on the empty placeholder both reload with isShowDialog set to
        // true.
        requireView().findViewById<SwipeRefreshLayout>(R.id.msg_fragment_swipe_fresh).init {
            viewModel.sendMsg(true)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_empty).setOnClickListener {
            viewModel.sendMsg(true)
        }
    }

    override fun createObserver() {
        viewModel.msgResult.observe(viewLifecycleOwner, Observer { resultState ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.msg_fragment_swipe_fresh).isRefreshing = false
            parseState(resultState, {
                // msg is updated before the adapter so the click handler and the visible list
                // reflect the same response.
                msg = it
               adapter.notifyData(it)
            },{
                showMessage(it.errorMsg)
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume without the dialog, so returning from the detail screen
        // reloads the list.
        viewModel.sendMsg()
    }
}
