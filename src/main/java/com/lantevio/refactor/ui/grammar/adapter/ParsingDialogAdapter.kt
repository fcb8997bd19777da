package com.lantevio.refactor.ui.grammar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.GrammarQuestion

/**
 * Shows one cell per question with its 1-based number. A cell is drawn selected with white text
 * when the question's stateTag is above 0 and in the primary color otherwise. A tap reports the
 * cell's 0-based position to listener.
 */
class ParsingDialogAdapter(val data: ArrayList<GrammarQuestion>) : RecyclerView.Adapter<ParsingDialogAdapter.SheetDialogViewHolder>() {
    
    /**
     * Called with the 0-based index of the tapped cell, which is the same as the index into data.
     */
    var listener: ((Int) -> Unit)? = null

    class SheetDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(data: GrammarQuestion, index: Int) {
            itemView.findViewById<TextView>(R.id.item_bottom_explain_text).text = "$index"
            // Any positive stateTag counts as selected; 0 and negative values do not.
            itemView.findViewById<TextView>(R.id.item_bottom_explain_text).isSelected = data.stateTag > 0 
            itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setTextColor(ContextCompat.getColor(itemView.context,if (data.stateTag > 0) R.color.white else R.color.colorPrimary))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetDialogViewHolder {
        return SheetDialogViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_explain_dialog_layout,parent,false))
    }

    override fun onBindViewHolder(holder: SheetDialogViewHolder, position: Int) {
        holder.bind(data[position], position + 1)
        holder.itemView.setOnClickListener {
            listener?.invoke(position)
        }
    }

    override fun getItemCount() = data.size

}
