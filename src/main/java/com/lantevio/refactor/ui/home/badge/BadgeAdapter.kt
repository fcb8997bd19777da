/*
 * Shows a grid or list of BadgeData items and reports a tapped item through the optional listener.
 * Each view holder fills its row's icon, selected state and title from one item.
 */
package com.lantevio.refactor.ui.home.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R

class BadgeAdapter(val data: ArrayList<BadgeData>) :
    RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>() {

    /**
     * While this is null, taps on items do nothing.
     */
    var listener: ((data: BadgeData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        return BadgeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_badge_layout,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(data[position])
        // The position is captured when the row is bound and used again when the row is clicked,
        // so the data list must not be changed without notifying the adapter.
        holder.itemView.setOnClickListener {
            listener?.invoke(data[position])
        }
    }

    class BadgeViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * The icon's selected state copies select, and the title view shows strTitle; strRes is
         * not shown in a row.
         */
        fun bind(data: BadgeData) {
            itemView.findViewById<ImageView>(R.id.item_badge_iv)
                .setImageResource(data.resIcon)
            itemView.findViewById<ImageView>(R.id.item_badge_iv).isSelected = data.select
            itemView.findViewById<TextView>(R.id.item_badge_title).text = data.strTitle
        }
    }
}
