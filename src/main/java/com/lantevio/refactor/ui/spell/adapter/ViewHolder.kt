/*
 * Fills one SpellPartListView from a SpellingPass, then asks it to redraw.
 */
package com.lantevio.refactor.ui.spell.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.ui.spell.view.SpellPartListView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    fun bind(data: SpellingPass, position: Int) {
        itemView.findViewById<SpellPartListView>(R.id.splv_item).apply {
            // This cycles from 0 to 7 with the position, so position 9 gives 1.
            topView = position % 8
            when{
                // Uses the first report's jewelNum if there is one, otherwise 0 for a pass with
                // next set, and -1 when neither holds.
                data.spellingLevelReports.isNotEmpty() -> score = data.spellingLevelReports[0].jewelNum
                data.next -> {
                    score = 0
                }

                else -> score = -1
            }

            pass = data.levelCode.toInt()
            // Called after topView, score and pass are all set.
            refresh()
        }
    }


}
