/*
 * Adapter that turns a fixed list of textbooks into rows showing a cover image and a name, and
 * reports a tap on a row's select view through listener. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills it through bind and attaches the click handler for the textbook at that
 * position.
 */
package com.lantevio.refactor.ui.textbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.TextBook
import android.widget.ImageView
import android.widget.TextView

/**
 * These extension properties run findViewById on every access, so each use looks the view up
 * again.
 */
private val View.item_select_textbook_iv: ImageView get() = findViewById(R.id.item_select_textbook_iv)
private val View.item_select_textbook_name: TextView get() = findViewById(R.id.item_select_textbook_name)
private val View.item_select_textbook_select: View get() = findViewById(R.id.item_select_textbook_select)

class SelectTextBookAdapter(val data: List<TextBook>) :
    RecyclerView.Adapter<SelectTextBookAdapter.TextBookAdapterViewHolder>() {


    // The listener is read at click time, so it can be set after the adapter is attached; while it
    // is null, taps do nothing.
    var listener: ((TextBook) -> Unit)? = null


    class TextBookAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(textbook: TextBook) {

            // Map the server-side file path to the public web host
            val avatar = textbook.coverUrl.replace("/opt/nginx/yxvue/dist", "http://media.example")

            Glide.with(itemView)
                .load(avatar)
                .into(itemView.item_select_textbook_iv)

            itemView.item_select_textbook_name.text = textbook.textbookName


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTextBookAdapter.TextBookAdapterViewHolder =
        SelectTextBookAdapter.TextBookAdapterViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_select_textbook_layout, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TextBookAdapterViewHolder, position: Int) {
        val textBook = data[position]
        holder.bind(textBook)
        // A fresh click listener is set on each bind so that a recycled row reports the textbook
        // it now shows, not an earlier one.
        holder.itemView.item_select_textbook_select.setOnClickListener {
            listener?.invoke(textBook)
        }
    }
}
