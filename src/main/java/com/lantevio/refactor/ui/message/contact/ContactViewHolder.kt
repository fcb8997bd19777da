/*
 * Binds a person row from a ContactUser payload. It loads the avatar through ImageLoader, shows
 * studentName, and adds a tag with yesterday's study time.
 */
package com.lantevio.refactor.ui.message.contact

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.loader.imageloader.ImageLoader
import com.jalvavik.youcan.utils.tools.DateTool
import com.jalvavik.youcan.utils.views.RoundImageView
import com.lantevio.refactor.data.model.bean.ContactUser

class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(data: ContactAdapterData) {
        Log.i("noodles-contact", "ContactViewHolder---->${data.data != null && data.data is ContactAdapterTitleData}")
        // Payloads that are not a ContactUser leave the row untouched, so a recycled view keeps
        // its earlier avatar, name and tag.
        if (data.data != null && data.data is ContactUser) {
            ImageLoader.loadHeadImageShouldReplace(itemView.context, (data.data as ContactUser).headPhoto, itemView.findViewById<RoundImageView>(R.id.item_contact_avatar))
            itemView.findViewById<TextView>(R.id.item_contact_name).text = (data.data as ContactUser).studentName

            // A null or zero study time hides the tag. Any other value is shown as minutes from
            // DateTool.msToMinutes inside the tag text, and visibility is set on both paths so
            // recycled rows don't keep a stale state.
            if ((data.data as ContactUser).yesterdayStudyTime == null || (data.data as ContactUser).yesterdayStudyTime == 0L) {
                itemView.findViewById<TextView>(R.id.item_contact_tag).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.item_contact_tag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.item_contact_tag).text = "昨日学习${DateTool.msToMinutes((data.data as ContactUser).yesterdayStudyTime!!)}分钟"
            }
        }
    }

}
