/*
 * Lists grammar levels as rows. Each row shows a numbered title, an optional knowledge-point
 * label, three diamonds for earned jewels and an unlocked or locked look driven by the level's
 * next flag. notifyData copies the given list into the adapter's own list and redraws every row;
 * the list constructor goes through it. Taps on a row reach listener only for levels whose next
 * flag is true.
 */
package com.lantevio.refactor.ui.grammar.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.GrammarCourseData

class GrammarPassItemAdapter : RecyclerView.Adapter<GrammarPassItemAdapter.GrammarPassItemViewHolder> {

    /**
     * notifyData copies elements into this list, so later changes to the caller's list are not
     * seen until notifyData runs again.
     */
    var data: ArrayList<GrammarCourseData> = ArrayList()

    /**
     * Receives the tapped level; while it is null, taps do nothing.
     */
    var listener: ((GrammarCourseData) -> Unit)? = null

    constructor() : super()

    constructor(l: ArrayList<GrammarCourseData>) : this() {
        notifyData(l)
    }

    fun notifyData(l: ArrayList<GrammarCourseData>) {
        data.clear()
        data.addAll(l)
        notifyDataSetChanged()
    }

    class GrammarPassItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(data: GrammarCourseData, position: Int) {
            val diamonds = arrayOf(
                itemView.findViewById(R.id.item_grammar_pass_item_diamond_0) as ImageView,
                itemView.findViewById(R.id.item_grammar_pass_item_diamond_1) as ImageView,
                itemView.findViewById(R.id.item_grammar_pass_item_diamond_2) as ImageView
            )

            // With no reports, all three diamonds are disabled.
            if (data.grammarStudentReports.isNullOrEmpty()) {
                for (i in 0..2) {
                    diamonds[i].isEnabled = false
                }
            } else {
                // Only the first report's jewelNum counts: diamond i is enabled when i is below
                // it. So jewelNum 2 enables diamonds 0 and 1 and disables 2, and any value of 3 or
                // more enables all three.
                val index = data.grammarStudentReports.first().jewelNum
                for (i in 0..2) {
                    diamonds[i].isEnabled = i < index
                }
            }

            // A name such as "Unit 3-Past tense" is split on hyphens. At position 4, the first
            // part gives the title "5. Unit 3" and the last part gives the knowledge label "Past
            // tense"; any middle parts are not shown.
            if (data.levelName.contains("-")) {
                data.levelName.split("-").iterator().forEach {
                    Log.i("noodles---", "grammar--pass-->" + it)
                }
                itemView.findViewById<TextView>(R.id.item_grammar_pass_item_title).text =
                    "${position + 1}. ${data.levelName.split("-").first()}"
                itemView.findViewById<TextView>(R.id.item_grammar_pass_item_knowledge_title).text =
                    data.levelName.split("-").last()
                itemView.findViewById<TextView>(R.id.item_grammar_pass_item_knowledge_title)
                    .visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.item_grammar_pass_item_title).text =
                    "${position + 1}. ${data.levelName}"
                // The view is hidden here and made visible again in the other branch, so a
                // recycled row shows it when needed.
                itemView.findViewById<TextView>(R.id.item_grammar_pass_item_knowledge_title)
                    .visibility = View.GONE
            }

            // The next flag sets the hit icon's selected state, both text colors and the label
            // background together, so a row's look matches whether its tap is forwarded.
            itemView.findViewById<ImageView>(R.id.item_grammar_pass_item_hit).isSelected =
                data.next
            itemView.findViewById<TextView>(R.id.item_grammar_pass_item_title).setTextColor(
                Color.parseColor(if (data.next) "#000000" else "#b3b3b3")
            )
            itemView.findViewById<TextView>(R.id.item_grammar_pass_item_knowledge_title)
                .setTextColor(
                    Color.parseColor(if (data.next) "#20a3f7" else "#DCDCDC")
                )
            itemView.findViewById<TextView>(R.id.item_grammar_pass_item_knowledge_title)
                .setBackgroundResource(if (data.next) R.drawable.shape_stroke_blue_bg_radius_4 else R.drawable.shape_stroke_white_bg_radius_4)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarPassItemViewHolder {
        return GrammarPassItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_grammar_pass_item_layout, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: GrammarPassItemViewHolder, position: Int) {
        // The position passed here is 0-based; bind adds 1 for display.
        holder.bind(data[position], position)
        // The handler reads data at the position captured during this bind and forwards only
        // levels that have next set.
        holder.itemView.setOnClickListener {
            if (data[position].next)
                listener?.invoke(data[position])
        }
    }
}
