/*
 * Binds a contact row: the avatar, the student name and an optional tag showing yesterday's study
 * time. The tag appears only when that time is present and non-zero; otherwise it is hidden.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.DateTool
import com.jalvavik.youcan.utils.views.RoundImageView
import com.lantevio.refactor.app.ext.setUrlShouldReplace
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.ui.message.contact.ContactAdapterData

class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: ContactAdapterData) {
        // Payloads of any other type return without touching the row, so its views keep whatever
        // they last showed.
        if (data.data is ContactUser) {
            (itemView.findViewById<RoundImageView>(R.id.item_contact_avatar) as ImageView)
                .setUrlShouldReplace((data.data as ContactUser).headPhoto ?: "")
            itemView.findViewById<TextView>(R.id.item_contact_name).text =
                    (data.data as ContactUser).studentName
            // Both null and 0 hide the tag, so a user who studied nothing yesterday shows no line
            // instead of a zero-minute line.
            if ((data.data as ContactUser).yesterdayStudyTime != null && (data.data as ContactUser).yesterdayStudyTime != 0L) {
                itemView.findViewById<TextView>(R.id.item_contact_tag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.item_contact_tag).text =
                    "昨日学习${DateTool.msToMinutes((data.data as ContactUser).yesterdayStudyTime!!)}分钟"
            } else {
                // GONE rather than INVISIBLE, so the row takes no space for a missing tag.
                itemView.findViewById<TextView>(R.id.item_contact_tag).visibility = View.GONE
            }
        }
    }
}
