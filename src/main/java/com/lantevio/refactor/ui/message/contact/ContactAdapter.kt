/*
 * Turns a Contact into a flat list of typed rows and shows them in a RecyclerView. notifyData
 * rebuilds the list, getItemViewType reads each row's type constant, onCreateViewHolder picks a
 * layout from it, and onBindViewHolder hands the row to whichever holder class matches. Clicks on
 * any row, titles included, go to listener with that row. The list is rebuilt from scratch on each
 * notifyData call, so callers must call it again whenever the Contact changes.
 */
package com.lantevio.refactor.ui.message.contact

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.Contact
import com.lantevio.refactor.data.model.datautil.UserDataUtil

class ContactAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, cleared and refilled by every notifyData call.
     */
    private val adapterList by lazy { arrayListOf<ContactAdapterData>() }
    var listener:((ContactAdapterData) -> Unit)? = null

    constructor(contact: Contact) : this() {
        notifyData(contact)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(contact: Contact){
        adapterList.clear()
        // Without a companion, the companion section appears only when MMKVUtil reports more than
        // zero VIP days, and it then shows an add row instead of a user row.
        if (contact.youcanCompanion == null){
            if (MMKVUtil.getVipDay() > 0){
                adapterList.add(ContactAdapterData(TITLE, ContactAdapterTitleData(R.drawable.icon_companion_title,"陪伴号")))
                adapterList.add(ContactAdapterData(ADD_COMPANION, "添加陪伴号"))
            }
        }else{
            adapterList.add(ContactAdapterData(TITLE, ContactAdapterTitleData(R.drawable.icon_companion_title,"陪伴号")))
            adapterList.add(ContactAdapterData(COMPANION, contact.youcanCompanion))
        }
        // A null friend list drops the whole friend section, title included, while an empty list
        // still shows the title. For example, two friends with showContacts true gives a title, an
        // add row, then two STUDENT rows.
        contact.contactFriendList?.let {
            adapterList.add(ContactAdapterData(TITLE, ContactAdapterTitleData(R.drawable.icon_friend_title,"好友")))
            if (UserDataUtil.showContacts()){
                adapterList.add(ContactAdapterData(ADD_FRIEND, "添加好友"))
            }
            for (contactUser in it){
                adapterList.add(ContactAdapterData(STUDENT, contactUser))
            }
        }
        Log.i("noodles-contact", "adapter---->notifyDataSetChanged")
        // A full refresh is used because rows can appear or vanish anywhere in the list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // STUDENT and COMPANION share the contact layout, ADD_COMPANION and ADD_FRIEND share
            // the add layout, and any other type, TITLE included, gets the title layout.
            STUDENT -> ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))
            ADD_COMPANION -> AddCompanionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_add_companion, parent, false))
            COMPANION -> ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))
            ADD_FRIEND -> AddCompanionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_add_companion, parent, false))
            else -> ContactTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_title, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun getItemViewType(position: Int): Int {
        return adapterList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The click reads adapterList at tap time, so after a later notifyData it reports whatever
        // row now sits at that position.
        holder.itemView.setOnClickListener {
            listener?.invoke(adapterList[position])
        }
        (holder as? ContactViewHolder)?.bind(adapterList[position])
        (holder as? ContactTitleViewHolder)?.bind(adapterList[position])
        (holder as? AddCompanionViewHolder)?.bind(adapterList[position])
    }

}
