/*
 * Binds a header row of the contact list. When the item's payload is a ContactAdapterTitleData, it
 * sets the icon from its res id and the label from its title.
 */
package com.lantevio.refactor.ui.message.contact

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R

class ContactTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(data: ContactAdapterData) {
        Log.i("noodles-contact", "ContactTitleViewHolder---->${data.data != null && data.data is ContactAdapterTitleData}")
        // For any other payload nothing is set, so a recycled view keeps the icon and text it had
        // before.
        if (data.data != null && data.data is ContactAdapterTitleData) {
            itemView.findViewById<ImageView>(R.id.item_contact_title_icon).setImageResource((data.data as ContactAdapterTitleData).res)
            itemView.findViewById<TextView>(R.id.item_contact_title_des).text = (data.data as ContactAdapterTitleData).title
        }
    }

}
