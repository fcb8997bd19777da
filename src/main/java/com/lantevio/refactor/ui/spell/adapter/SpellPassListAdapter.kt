/*
 * Shows up to SPELL_PASS_TOTALITY spelling passes in a RecyclerView, picking one of four item
 * layouts by position and passing taps on passes with next set to listener. getItemViewType
 * returns a type constant, onCreateViewHolder turns it into a layout, and onBindViewHolder hands
 * the pass to ViewHolder.bind before wiring the click.
 */
package com.lantevio.refactor.ui.spell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.ui.spell.SPELL_PASS_TOTALITY
import com.lantevio.refactor.ui.spell.view.SpellPartListView

/**
 * These four values are matched by getItemViewType and onCreateViewHolder, so they only need to
 * stay distinct.
 */
const val start_middle_type = 0
const val end_middle_type = 2
const val start_type = 3
const val end_type = 1

class SpellPassListAdapter(val data: List<SpellingPass>) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set by the host; while it is null, taps do nothing.
     */
    var listener: ((SpellingPass) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any type not listed, which is end_middle_type, falls through to the end_middle layout.
        val layoutId = when (viewType) {
            start_middle_type -> R.layout.item_spell_list_start_middle
            start_type -> R.layout.item_spell_list_start
            end_type -> R.layout.item_spell_list_end
            else -> R.layout.item_spell_list_end_middle
        }

        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int {
       // Returns the smaller of data.size and SPELL_PASS_TOTALITY, so positions past the cap are
       // never bound.
       return if(data.size < SPELL_PASS_TOTALITY){
           data.size
       }else{
           SPELL_PASS_TOTALITY
       }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val spellingPass = data[position]
        holder.bind(spellingPass, position )
        holder.itemView.findViewById<SpellPartListView>(R.id.splv_item).apply {
            // The click handler is set again on each bind, so it always holds this position's
            // pass.
            setOnClickListener {
                if (spellingPass.next)listener?.invoke(spellingPass)
            }
        }

    }

    // Item layouts repeat in a cycle of four positions.
    override fun getItemViewType(position: Int): Int {
        // For example, position 6 gives 6 % 4 = 2, which reaches else and yields end_middle_type.
        return when (position % 4) {
            0 -> start_middle_type
            1 -> start_type
            3 -> end_type
            else -> end_middle_type
        }
    }

}
