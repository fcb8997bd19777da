/*
 * Binds each ClockInData cell of the calendar list to a grid item. Real days get the day number
 * and a marked or unmarked icon, and placeholder cells hide both views. The list is read by
 * reference, so the caller changes items and then notifies the adapter.
 */
package com.lantevio.refactor.ui.main.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import android.widget.ImageView
import android.widget.TextView

private val View.item_click_in_click: ImageView get() = findViewById(R.id.item_click_in_click)
private val View.item_click_in_date: TextView get() = findViewById(R.id.item_click_in_date)


class ClockInAdapter(val list: List<ClockInData>) : RecyclerView.Adapter<ClockInAdapter.ClockInViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockInViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_click_in_layout, parent, false)
        return ClockInViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ClockInViewHolder, position: Int) {
        holder.bind(list[position])
    }

    class ClockInViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(date: ClockInData) {
            // Both branches set visibility, so a recycled holder that last showed a placeholder
            // becomes visible again.
            if (date.isCurrentMonth) {
                itemView.item_click_in_click.visibility = View.VISIBLE
                itemView.item_click_in_date.visibility = View.VISIBLE
                itemView.item_click_in_date.text = "${date.dayInMonth}"

                if (date.isClock) {
                    itemView.item_click_in_click.setImageResource(R.drawable.icon_click_in_choose)
                } else {
                    itemView.item_click_in_click.setImageResource(R.drawable.icon_click_in)
                }
            } else {
                // INVISIBLE rather than GONE keeps the cell's space, so later days stay in their
                // columns.
                itemView.item_click_in_click.visibility = View.INVISIBLE
                itemView.item_click_in_date.visibility = View.INVISIBLE
            }

        }
    }
}
