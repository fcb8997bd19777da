/*
 * Rebuilds its rows from a Msg on each notifyData call. titles and counts are filled side by side
 * in a fixed order, skipping categories with no messages, so the same index in both describes one
 * row. Binding and clicks rely on that pairing.
 */
package com.lantevio.refactor.ui.message.msg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.Msg

/**
 * The message categories (好友PK申请 / 好友消息 / 系统消息 / 陪伴号消息) that hold messages, each with
 * its count; a tap reports the row's title. The null listener is told whether no category holds
 * any message.
 */
class MsgAdapter : RecyclerView.Adapter<MsgAdapter.MsgViewHolder>() {

    private val titles = ArrayList<String>()
    private val counts = ArrayList<Int>()

    private var listener: ((String) -> Unit)? = null
    private var emptyListener: ((Boolean) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setEmptyListener(emptyListener: (Boolean) -> Unit) {
        this.emptyListener = emptyListener
    }

    /**
     * Example: 2 PK, 0 friend, 5 system and 0 companion messages give the rows 好友PK申请 2 and 系统消息
     * 5, and emptyListener gets false.
     */
    fun notifyData(msg: Msg) {
        titles.clear()
        counts.clear()
        add("好友PK申请", msg.pkMessages?.size ?: 0)
        add("好友消息", msg.friendMessage?.size ?: 0)
        // System messages sit one level deeper; a null at any level counts as 0 and hides the row.
        add("系统消息", msg.systemMessage?.list?.size ?: 0)
        add("陪伴号消息", msg.companionMessage?.size ?: 0)
        notifyDataSetChanged()
        // Called only here, so a listener set after the last notifyData hears nothing until the
        // next one.
        emptyListener?.invoke(titles.isEmpty())
    }

    private fun add(title: String, count: Int) {
        if (count > 0) {
            titles.add(title)
            counts.add(count)
        }
    }

    class MsgViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(title: String, count: Int) {
            itemView.findViewById<TextView>(R.id.item_msg_title).text = title
            itemView.findViewById<TextView>(R.id.item_msg_count).text = count.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        return MsgViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_msg_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        holder.bind(titles[position], counts[position])
        holder.itemView.setOnClickListener {
            // Passes the row's title string, not its position.
            listener?.invoke(titles[position])
        }
    }

    override fun getItemCount(): Int = titles.size
}
