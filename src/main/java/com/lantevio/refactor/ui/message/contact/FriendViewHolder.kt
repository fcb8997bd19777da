/*
 * Shows one contact row in a RecyclerView: the holder looks up the name TextView once, and each
 * bind call puts the contact's studentName into it.
 */
package com.lantevio.refactor.ui.message.contact

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.ContactUser

class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val nameTv: TextView = view.findViewById(R.id.item_contact_name)

    fun bind(data: ContactUser){
        nameTv.text = data.studentName
    }
}
