/*
 * Inflates item_grammar_report_layout per holder and lets GrammarViewHolder fill it from the
 * report at the bound position. It also sets a click listener that reports that item.
 */
package com.lantevio.refactor.ui.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.request.GrammarPassReport

/**
 * One row per grammar pass report (its level name); a click hands the report to the listener.
 */
class GrammarReportAdapter(private val data: List<GrammarPassReport>) : RecyclerView.Adapter<GrammarViewHolder>() {

    /**
     * Null until setListener is called; clicks before that do nothing.
     */
    private var listener: ((GrammarPassReport) -> Unit)? = null

    fun setListener(listener: (GrammarPassReport) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarViewHolder {
        return GrammarViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_grammar_report_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GrammarViewHolder, position: Int) {
        holder.bind(data[position])
        // Set on every bind, since holders are reused for other positions.
        holder.itemView.setOnClickListener {
            listener?.invoke(data[position])
        }
    }

    override fun getItemCount(): Int = data.size
}
