/*
 * Shows each GrammarQuestion in a RecyclerView as a numbered cell whose background and text color
 * depend on its stateTag. A tap on a cell passes the item's zero-based position to the optional
 * listener. The adapter displays the list it is given rather than a copy of it.
 */
package com.lantevio.refactor.ui.grammar.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.GrammarQuestion

import java.util.ArrayList

class ParsingResultsAdapter(val data : ArrayList<GrammarQuestion>)  :  RecyclerView.Adapter<ParsingResultsAdapter.ParsingResultsViewHolder> (){

    /**
     * Receives the zero-based position of the tapped item; while null, taps do nothing.
     */
    var listener : ((Int) -> Unit) ? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParsingResultsViewHolder {
        val view = LayoutInflater.from (parent.context).inflate (R.layout.item_activity_results_layout,parent,false)
        return  ParsingResultsViewHolder (view)
    }

    override fun onBindViewHolder(holder: ParsingResultsViewHolder, position: Int) {
                // The label is one-based, so position 0 shows "1".
                data[position].let { holder.bind (it,position + 1 )
                    holder.itemView.setOnClickListener {
                        // The position used here is the one from this bind.
                        listener?.invoke(position)
                    }
        }
    }

    override fun getItemCount() =  data.size

   /**
    * A nested class, so it holds no reference to the adapter.
    */
   class  ParsingResultsViewHolder  (v : View) : RecyclerView.ViewHolder (v){
       fun bind (data : GrammarQuestion , index : Int) {
           itemView.findViewById<TextView>(R.id.item_bottom_explain_text).text = index.toString ()

           // Only tags 0, 1 and 2 restyle the cell; any other value keeps whatever style the
           // recycled view last had.
           when (data.stateTag) {
                    0 ->{
                          itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setBackgroundResource(R.drawable.activity_results_nothing)
                        // Tag 0 uses a fixed hex color, while tags 1 and 2 use the white color
                        // resource.
                        itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setTextColor (Color.parseColor ("#FE605E") )
                      }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setBackgroundResource(R.drawable.activity_results_correct)
                        itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setTextColor (ContextCompat.getColor(itemView.context ,R.color.white))
                  }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setBackgroundResource(R.drawable.activity_results_error)
                        itemView.findViewById<TextView>(R.id.item_bottom_explain_text).setTextColor (ContextCompat.getColor(itemView.context ,R.color.white))
                  }
              }

       }
    }


}
