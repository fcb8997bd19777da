/*
 * Binds one GrammarPassReport to a list row by writing its levelName into the row's title view,
 * looking the view up on each bind.
 */
package com.lantevio.refactor.ui.report

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.request.GrammarPassReport

class GrammarViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    fun bind(data: GrammarPassReport) {
        itemView.findViewById<TextView>(R.id.item_grammar_pass_title).text = data.levelName
    }
}
