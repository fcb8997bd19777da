/*
 * Shows a list of MsgDesData items under a titled toolbar. newInstance packs the list and title
 * into the fragment's arguments. initView reads them back, makes the back button finish the host
 * activity and binds the list to a RecyclerView through MsgDesAdapter. The fragment must be
 * created through newInstance, because initView needs the "msg" list.
 */
package com.lantevio.refactor.ui.message.msg

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.ui.message.msg.adapter.MsgDesAdapter
import com.lantevio.refactor.ui.message.msg.adapter.MsgDesData

class MsgDesFragment : YcBaseFragment<EmptyViewModel>() {

    /**
     * This title is kept when the arguments hold no "msg_title" entry.
     */
    private var title = "消息"

    private lateinit var msg: ArrayList<MsgDesData>

    companion object {
        @JvmStatic
        fun newInstance(msg: ArrayList<MsgDesData>, title: String): MsgDesFragment {
            return MsgDesFragment().apply {
                arguments = Bundle().apply {
                    // The keys "msg" and "msg_title" must match the keys read in initView.
                    putParcelableArrayList("msg", msg)
                    putString("msg_title", title)
                }
            }
        }
    }

    override fun layoutId() = R.layout.fragment_msg_des

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            // The !! throws if the list entry is missing, so the screen cannot open without data.
            msg = getParcelableArrayList<MsgDesData>("msg")!!
            title = getString("msg_title", "消息")
        }

        // The back button closes the whole activity; it does not pop this fragment.
        requireView().findViewById<FrameLayout>(R.id.common_toolbar_back).visibility()
            .setOnClickListener {
                requireActivity().finish()
            }
        requireView().findViewById<TextView>(R.id.common_toolbar_title).title(title)

        requireView().findViewById<RecyclerView>(R.id.msg_des_rv)
            .init(LinearLayoutManager(context), MsgDesAdapter(msg))
    }
}
