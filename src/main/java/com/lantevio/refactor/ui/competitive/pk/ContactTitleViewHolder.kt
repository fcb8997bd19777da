/*
 * Shows a contact list's section-title row by putting the row's payload, as text, into its title
 * TextView.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.ui.message.contact.ContactAdapterData

class ContactTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: ContactAdapterData) {
        // A null payload passes this cast; any non-null payload that is not a CharSequence throws
        // ClassCastException.
        itemView.findViewById<TextView>(R.id.item_contact_title_des).text = data.data as CharSequence?
    }
}
