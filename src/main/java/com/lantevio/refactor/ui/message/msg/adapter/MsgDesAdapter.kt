/*
 * Inflates item_msg_des_layout once per holder and fills it from the MsgDesData at the bound
 * position; the time is shown as stored, already formatted.
 */
package com.lantevio.refactor.ui.message.msg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R

/**
 * System message rows: text and send time.
 */
class MsgDesAdapter(private val data: ArrayList<MsgDesData>) : RecyclerView.Adapter<MsgDesAdapter.MsgDesViewHolder>() {

    class MsgDesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(data: MsgDesData) {
            // content may be null, which leaves the text view empty.
            itemView.findViewById<TextView>(R.id.item_msg_des_content).text = data.content
            itemView.findViewById<TextView>(R.id.item_msg_des_time).text = data.time
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgDesViewHolder {
        return MsgDesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_msg_des_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MsgDesViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size
}
