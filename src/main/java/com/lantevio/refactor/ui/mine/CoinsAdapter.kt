/*
 * Displays coin records as rows showing a description, a formatted date and a signed amount. The
 * adapter keeps its own ArrayList. notifyData empties that list, copies in the given records and
 * redraws every row, and the second constructor simply routes its list through notifyData.
 * CoinsViewHolder.bind reads its three TextViews through the file-private View extensions, which
 * run findViewById on each access.
 */
package com.lantevio.refactor.ui.mine

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.data.model.bean.CoinsRecord
import android.widget.TextView

private val View.item_coins_title: TextView get() = findViewById(R.id.item_coins_title)
private val View.item_coins_date: TextView get() = findViewById(R.id.item_coins_date)
private val View.item_coins_coins: TextView get() = findViewById(R.id.item_coins_coins)

class CoinsAdapter : RecyclerView.Adapter<CoinsAdapter.CoinsViewHolder>{
    val data = ArrayList<CoinsRecord>()
    constructor():super()

    constructor(list: ArrayList<CoinsRecord>):this(){
        notifyData(list)
    }

    // Replaces the contents instead of appending, so each call shows exactly the records passed
    // in. notifyDataSetChanged redraws all rows, since no finer change is tracked.
    fun notifyData(list:ArrayList<CoinsRecord>){
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinsViewHolder {
        return CoinsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coins_layout,parent,false))
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: CoinsViewHolder, position: Int) {
        Log.i("noodles","--->${data.size}")
        val data = data[position]
        holder.bind(data)
    }

    class CoinsViewHolder(v: View): RecyclerView.ViewHolder(v){

        @SuppressLint("SetTextI18n")
        fun bind(data:CoinsRecord){
            itemView.item_coins_title.text = data.coinsDesc
            itemView.item_coins_date.text = DatetimeUtil.formatDate(data.createTime)
            // coinsType 0 shows the amount as it is, and any other type shows it negated. For
            // example, coinsNum 30 with type 1 prints -30.
            val coins = if(data.coinsType==0) data.coinsNum else 0 - data.coinsNum
            itemView.item_coins_coins.text = coins.toString()
        }

    }

}
