/*
 * Binds one FillViewBean per grid cell, drawing blank cells with a shared background drawable and
 * a selected state, and letter cells on white. FillView drives it: notifySelectData moves the
 * selected position, the correct and error calls swap the blank background after a check, and
 * notifyNormalData restores both.
 */
package com.lantevio.refactor.weight

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R

class FillViewAdapter(val data: ArrayList<FillViewBean>) : RecyclerView.Adapter<FillViewAdapter.FillViewViewHolder>() {

    /**
     * Receives the tapped position and its bean; FillView sets it in setQuestion.
     */
    var listener: ((Int, FillViewBean) -> Unit)? = null

    /**
     * Position drawn as selected; -1 selects no cell.
     */
    private var selectIndex = -1

    /**
     * Background applied to every blank cell at once.
     */
    var fillBg = R.drawable.fill_view_edit_selecter_bg

    fun notifySelectData(selectIndex: Int) {
        Log.i("tracer--==--==", "notifySelectData -- selectIndex--" + selectIndex)
        this.selectIndex = selectIndex
        notifyDataSetChanged()
    }

    /**
     * Keeps selectIndex, so the current blank stays selected on the new background.
     */
    fun notifyCorrectData() {
        this.fillBg = R.drawable.grammar_fill_select_correct
        notifyDataSetChanged()
    }

    fun notifyErrorData() {
        this.fillBg = R.drawable.grammar_fill_select_error
        notifyDataSetChanged()
    }

    fun notifyNormalData() {
        this.selectIndex = -1
        this.fillBg = R.drawable.fill_view_edit_selecter_bg
        notifyDataSetChanged()
    }


    class FillViewViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(data: FillViewBean, select: Boolean, resId: Int) {
            itemView.findViewById<TextView>(R.id.fill_view_text).text = data.text
            if (data.blank) {
                itemView.findViewById<TextView>(R.id.fill_view_text).setBackgroundResource(resId)
                itemView.findViewById<TextView>(R.id.fill_view_text).isSelected = select
            } else {
                itemView.findViewById<TextView>(R.id.fill_view_text).setBackgroundColor(
                    ContextCompat.getColor(itemView.context, android.R.color.white)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FillViewViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fill_view_text, parent, false)
        return FillViewViewHolder(inflate)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: FillViewViewHolder, position: Int) {
        holder.bind(data[position], selectIndex == position, fillBg)
        // Set again on each bind, so the captured position matches the bean now shown.
        holder.itemView.setOnClickListener {
            listener?.invoke(position, data[position])
        }
    }

}
