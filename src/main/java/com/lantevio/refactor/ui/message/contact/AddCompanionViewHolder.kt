/*
 * Binds one contact-list row, setting its description text from the item's payload only when that
 * payload is a String. Any other payload leaves the text as it was.
 */
package com.lantevio.refactor.ui.message.contact

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R

class AddCompanionViewHolder(view : View) : RecyclerView.ViewHolder(view){

    fun bind(data : ContactAdapterData) {
        if (data.data != null && data.data is String) {
            itemView.findViewById<TextView>(R.id.item_contact_avatar_des).text = data.data as String
        }
        Log.i("noodles-contact", "AddCompanionViewHolder---->")
    }

}
