/*
 * Shows a list of exams in a RecyclerView, labelling each row by whether the current time is
 * before, inside or after that exam's time window. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder attaches a click handler that passes the row's ExamList to listener, then calls
 * bind to fill the row. The listener is read when a click happens, not at bind time, so it can be
 * assigned after the adapter is attached.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.data.model.bean.ExamList

class TextInLineListAdapter(val data: List<ExamList>) :
    RecyclerView.Adapter<TextInLineListAdapter.PKRecordViewHolder>() {

    /**
     * Null by default, and then clicks on rows do nothing because of the safe call.
     */
    var listener:((ExamList) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PKRecordViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text_in_line_layout, parent, false)
        return PKRecordViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        viewHolder: PKRecordViewHolder,
        position: Int
    ) {

        viewHolder.itemView.setOnClickListener {
            listener?.invoke(data[position])
        }
        viewHolder.bind(data[position])


    }

    class PKRecordViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        fun bind(data:ExamList) {
            itemView.findViewById<TextView>(R.id.item_text_in_line_name).text =
                data.examName.toString()
            // The clock is read once per bind, so a row's label only changes when the row is bound
            // again, not when the clock passes the start or end time.
            val now = System.currentTimeMillis()
            // An exam whose end time equals the current time, or whose begin time equals it, falls
            // through to the in-progress branch: with begin 1000, end 2000 and now 2000, neither
            // comparison holds and the row shows as running.
            if (now > data.endExamTime) {
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setBackgroundResource(R.drawable.shape_text_in_line_end)
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setTextColor(Color.parseColor("#20a3f7"))
                itemView.findViewById<TextView>(R.id.text_in_line_tag).text = "已结束"
                // Each branch sets the visibility of both the join and score views, because rows
                // are recycled and a view left unset would keep the state of the exam it showed
                // before.
                itemView.findViewById<TextView>(R.id.item_text_in_line_join).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.item_text_in_line_score).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.item_text_in_line_score).text =
                    "测试得分：${data.score}"
            } else if (now < data.beginExamTime) {
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setBackgroundResource(R.drawable.shape_text_in_line_end)
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setTextColor(Color.parseColor("#20a3f7"))
                itemView.findViewById<TextView>(R.id.text_in_line_tag).text = "未开始"
                itemView.findViewById<TextView>(R.id.item_text_in_line_join).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.item_text_in_line_score).visibility =
                    View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setBackgroundResource(R.drawable.shape_text_in_line_start)
                itemView.findViewById<TextView>(R.id.text_in_line_tag)
                    .setTextColor(Color.parseColor("#f12044"))
                itemView.findViewById<TextView>(R.id.text_in_line_tag).text = "进行中"
                itemView.findViewById<TextView>(R.id.item_text_in_line_join).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.item_text_in_line_score).visibility =
                    View.GONE
            }
            // Set after the branches, so every row shows its time range whatever its state.
            itemView.findViewById<TextView>(R.id.text_in_line_item_time).text =
                DatetimeUtil.formatDate(data.beginExamTime, data.endExamTime)
        }
    }
}
