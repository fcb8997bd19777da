/*
 * Shows one message category passed in through newInstance and sends the student's answer to the
 * pending ones. initView reads the list and title back from the arguments, wires the toolbar and
 * attaches ChooseAdapter. A tap goes to answer, which remembers the row and the status it should
 * show, and picks the view-model call by the title. One observer watches all three results; on
 * success it tells the adapter the row's new status, and for an agreed friend PK it opens
 * FriendIndexActivity.
 */
package com.lantevio.refactor.ui.message.msg

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.MsgItem
import com.lantevio.refactor.data.model.bean.PkUserNotificationAssist
import com.lantevio.refactor.ui.message.contact.FriendIndexActivity
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.ResultState

/**
 * Requests (friend PK, friend, companion) with accept / reject for those still pending
 * (status 0); statusType 0 accepts, 1 rejects.
 */
class MsgDesChooseFragment : YcBaseFragment<MsgDesChooseViewModel>() {

    /**
     * The title is compared as an exact string in answer and in the observer, so it also picks the
     * server call.
     */
    private var title = "消息"

    /**
     * Set only in initView from the "msg" argument, so the fragment must be made through
     * newInstance before the adapter counts rows.
     */
    private lateinit var msg: ArrayList<MsgItem>

    /** The row whose answer was sent last; its status is set when the answer is taken. */
    private var answered: MsgItem? = null
    private var answeredStatus = 0

    private val adapter by lazy { ChooseAdapter() }

    companion object {
        @JvmStatic
        fun newInstance(msg: ArrayList<MsgItem>, title: String): MsgDesChooseFragment {
            return MsgDesChooseFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("msg", msg)
                    putString("msg_title", title)
                }
            }
        }
    }

    override fun layoutId() = R.layout.fragment_msg_des

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            msg = getParcelableArrayList<MsgItem>("msg")!!
            title = getString("msg_title", "消息")
        }

        requireView().findViewById<FrameLayout>(R.id.common_toolbar_back).visibility()
            .setOnClickListener {
                requireActivity().finish()
            }
        requireView().findViewById<TextView>(R.id.common_toolbar_title).title(title)

        requireView().findViewById<RecyclerView>(R.id.msg_des_rv)
            .init(LinearLayoutManager(context), adapter)
    }

    private fun answer(item: MsgItem, statusType: Int) {
        answered = item
        // statusType 0 maps to 1 and any other value to 2; the refuse button sends 1, so its row
        // later shows 已拒绝.
        answeredStatus = if (statusType == 0) 1 else 2
        // PK answers go by message id and toId, and companion answers by fromId and fromPhone.
        // Every other title, friend messages included, uses the student friend call; missing ids
        // go out as "" or 0.
        when (title) {
            "好友PK申请" -> viewModel.updateFriendPKMessageStatus(item.id ?: "", item.toId ?: 0, statusType)
            "陪伴号消息" -> viewModel.updateCompanionStatus(item.fromId ?: 0, item.fromPhone ?: "", statusType)
            else -> viewModel.updateStudentFriendMessageStatus(item.fromId ?: 0, item.fromPhone ?: "", statusType)
        }
    }

    override fun createObserver() {
        // One observer serves all three results, since the row and status come from answered and
        // answeredStatus rather than from the response.
        val observer = Observer<ResultState<ApiResponse<Any?>>> { resultState ->
            parseState(resultState, {
                if (it.isSucces) {
                    showSuccessToast("操作成功")
                    // answered stays null until a button is pressed, in which case only the toast
                    // shows.
                    answered?.let { item ->
                        adapter.answered(item, answeredStatus)
                        // An agreed friend PK opens the inviter's page (同意PK) with the invitation's user and textbook type.
                        if (title == "好友PK申请" && answeredStatus == 1) {
                            // The inviter's user and textbook type come from the JSON carried in
                            // fromStudentJson.
                            val assist = Gson().fromJson(item.fromStudentJson, PkUserNotificationAssist::class.java)
                            startActivity(Intent(context, FriendIndexActivity::class.java)
                                .putExtra("FriendIndexActivity", assist.user)
                                .putExtra("FriendIndexActivity-type", 6)
                                .putExtra("TextbookType", assist.textBookType))
                        }
                    }
                } else {
                    // When the server reports failure nothing is recorded, so the row keeps its
                    // buttons and can be answered again.
                    showMessage(it.msg)
                }
            }, {
                showMessage(it.errorMsg)
            })
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the fragment's view.
        viewModel.sendFriendResult.observe(viewLifecycleOwner, observer)
        viewModel.sendCompanionResult.observe(viewLifecycleOwner, observer)
        viewModel.sendPkResult.observe(viewLifecycleOwner, observer)
    }

    private inner class ChooseAdapter : RecyclerView.Adapter<ChooseAdapter.ChooseViewHolder>() {

        /** Status per row after an answer (1 accepted, 2 rejected), over the status sent. */
        private val statuses = HashMap<MsgItem, Int>()

        fun answered(item: MsgItem, status: Int) {
            statuses[item] = status
            // The position of item is not tracked, so every row is rebound.
            notifyDataSetChanged()
        }

        inner class ChooseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bind(item: MsgItem) {
                itemView.findViewById<TextView>(R.id.item_msg_choose_content).text = item.msg
                itemView.findViewById<TextView>(R.id.item_msg_choose_time).text =
                    DatetimeUtil.formatDate(item.createTime)
                // Example: a row arriving with status 0 and accepted here gets 1 from the map,
                // hides both buttons and shows 已同意.
                val status = statuses[item] ?: item.status
                val agree = itemView.findViewById<TextView>(R.id.item_msg_choose_agree)
                val refuse = itemView.findViewById<TextView>(R.id.item_msg_choose_refuse)
                val state = itemView.findViewById<TextView>(R.id.item_msg_choose_state)
                // Any status other than 0 or 1 falls through to 已拒绝.
                if (status == 0) {
                    agree.visibility = View.VISIBLE
                    refuse.visibility = View.VISIBLE
                    state.visibility = View.GONE
                    // Listeners are set on each bind because holders are reused for other rows.
                    agree.setOnClickListener { answer(item, 0) }
                    refuse.setOnClickListener { answer(item, 1) }
                } else {
                    agree.visibility = View.GONE
                    refuse.visibility = View.GONE
                    state.visibility = View.VISIBLE
                    state.text = if (status == 1) "已同意" else "已拒绝"
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
            return ChooseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_choose_layout, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ChooseViewHolder, position: Int) {
            holder.bind(msg[position])
        }

        override fun getItemCount(): Int = msg.size
    }
}
