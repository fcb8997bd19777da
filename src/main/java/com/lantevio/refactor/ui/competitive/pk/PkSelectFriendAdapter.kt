/*
 * Flattens a FriendPkContact into one list of header and contact rows for a RecyclerView.
 * notifyData rebuilds adapterList and then calls notifyDataSetChanged. getItemViewType reads each
 * row's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds the row.
 * Taps on contact rows go to listener. emptyListener only fires inside notifyData, so it must be
 * set before the call it should react to.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.bean.FriendPkContact
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.message.contact.ContactAdapterData

class PkSelectFriendAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows in display order; each entry's type decides whether it is drawn as a
     * header or as a contact.
     */
    private val adapterList by lazy {
        arrayListOf<ContactAdapterData>()
    }

    var listener: ((ContactUser) -> Unit)? = null
    var emptyListener: (() -> Unit)? = null

    /**
     * With a null contact the list stays empty and emptyListener is not called.
     */
    constructor(contact: FriendPkContact?) : this() {
        notifyData(contact)
    }

    fun notifyData(
        contact: FriendPkContact?
    ) {
        // The list is cleared first, so each call replaces the rows instead of adding to them.
        adapterList.clear()

        contact?.apply {

            onlineStudentCompanion?.apply {
                // A header is added only for a non-empty list, so no header appears without rows
                // under it.
                if (isNotEmpty()) {
                    adapterList.add(ContactAdapterData(TITLE, "陪伴号"))

                    forEach {
                        adapterList.add(ContactAdapterData(STUDENT, it))
                    }
                }
            }

            classStudentList?.apply {
                if (isNotEmpty()) {
                    adapterList.add(ContactAdapterData(TITLE, "同班同学"))
                    forEach {
                        // The current user is skipped, because return@forEach moves on to the next
                        // entry. For example, a class list holding only the user gives a header
                        // with no rows, and since the list is then not empty, emptyListener is not
                        // called.
                        if (it.studentId == UserDataUtil.getUserId()) {
                            return@forEach
                        }
                        adapterList.add(ContactAdapterData(STUDENT, it))
                    }
                }
            }

            studentFriendList?.apply {
                if (isNotEmpty()) {
                    adapterList.add(ContactAdapterData(TITLE, "好友"))
                    forEach {
                        adapterList.add(ContactAdapterData(STUDENT, it))
                    }
                }
            }

            // This check runs only after all three sections are built and only for a non-null
            // contact.
            if (adapterList.isEmpty()) {
                emptyListener?.invoke()
            }

        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        RecyclerView.ViewHolder {
        // Any type other than STUDENT gets the title layout, which matches getItemViewType.
        return when (viewType) {
            STUDENT -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_contact, parent, false)
                ContactViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_contact_title, parent, false)
                ContactTitleViewHolder(v)
            }
        }
    }

    override fun getItemCount() = adapterList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactViewHolder -> {
                holder.bind(adapterList[position])
                (adapterList[position].data as ContactUser).apply {
                    // The row's data is cast to ContactUser. listener is read when the row is
                    // tapped, so a listener set after binding is still used.
                    holder.itemView.setOnClickListener { listener?.invoke(this) }
                }
            }
            is ContactTitleViewHolder -> {
                holder.bind(adapterList[position])
            }
        }
    }

    /**
     * Any type other than TITLE is reported as STUDENT.
     */
    override fun getItemViewType(position: Int) =
        if (TITLE == adapterList[position].type) TITLE else STUDENT
}
