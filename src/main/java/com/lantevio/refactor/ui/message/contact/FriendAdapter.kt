/*
 * Shows a fixed list of ContactUser rows with the item_contact layout and binds each row through
 * FriendViewHolder. A click on a row hands that row's user to listener.
 */
package com.lantevio.refactor.ui.message.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.ContactUser

class FriendAdapter(private val adapterList: List<ContactUser>) : RecyclerView.Adapter<FriendViewHolder>() {

    var listener: ((ContactUser) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder =
        FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))

    override fun getItemCount(): Int = adapterList.size

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // Each bind replaces the click handler, so a recycled view reports the user at the
        // position it now shows. A null listener makes clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.invoke(adapterList[position])
        }
        holder.bind(adapterList[position])
    }

}
