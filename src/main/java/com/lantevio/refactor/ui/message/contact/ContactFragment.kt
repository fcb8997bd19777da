/*
 * Shows the contact list in a RecyclerView backed by ContactAdapter and fetches contacts through
 * ContactViewModel on pull-to-refresh, on lazy load and on every resume. createObserver watches
 * the view model's contactResult, and each emission stops the refresh spinner and then either
 * feeds the adapter or shows the error text. Row clicks are routed by the item's type int to
 * AddFriendActivity or FriendIndexActivity, with a mode int and, for person rows, the ContactUser.
 */
package com.lantevio.refactor.ui.message.contact

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.data.model.bean.ContactUser
import me.youcan.basis.ext.parseState

class ContactFragment : YcBaseFragment<ContactViewModel>() {

    override fun layoutId(): Int = R.layout.fragment_contact

    private val adapter by lazy { ContactAdapter() }

    companion object {
        @JvmStatic
        fun newInstance(): ContactFragment = ContactFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.contact_fragment_swipe_fresh).init {
            viewModel.getContactRequest()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_fragment_contact).init(
            LinearLayoutManager(context),
            adapter
        )

        // Clicks branch on the type int that ContactAdapter puts on each item, and any type not
        // listed here is ignored.
        adapter.listener = {
            // item types as delivered by ContactAdapter
            when(it.type) {
                // Type 5 opens AddFriendActivity with mode 2, while type 3 opens it with mode 1.
                5 -> {
                    startActivity(
                        Intent(context, AddFriendActivity::class.java)
                            .putExtra("AddFriend-type", 2)
                    )
                }
                3 -> startActivity(
                    Intent(context, AddFriendActivity::class.java)
                        .putExtra("AddFriend-type", 1)
                )
                // Types 4 and 2 open FriendIndexActivity only when the payload is a ContactUser.
                // Type 4 sends FRIEND_INDEX_COMPANION (3) and type 2 sends FRIEND_INDEX_FRIEND
                // (4), so a row whose payload is some other type does nothing.
                4 -> if (it.data != null && it.data is ContactUser) {
                    startActivity(
                        Intent(context, FriendIndexActivity::class.java)
                            .putExtra("FriendIndexActivity", (it.data as ContactUser))
                            .putExtra("FriendIndexActivity-type", FRIEND_INDEX_COMPANION)
                    )
                }
                2 -> if (it.data != null && it.data is ContactUser) {
                    startActivity(
                        Intent(context, FriendIndexActivity::class.java)
                            .putExtra("FriendIndexActivity", (it.data as ContactUser))
                            .putExtra("FriendIndexActivity-type", FRIEND_INDEX_FRIEND)
                    )
                }
            }
        }
    }

    override fun lazyLoadData() {
        viewModel.getContactRequest()
        Log.i("noodles-contact", "---->lazyLoadData")
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(R.color.white)
        // The list is fetched again on every resume, so coming back from the activities opened
        // above reloads it.
        viewModel.getContactRequest()
        Log.i("noodles-contact", "---->onResume")
    }

    override fun createObserver() {
        viewModel.contactResult.observe(viewLifecycleOwner, Observer {
            // The spinner is cleared before the state is parsed, so it stops whether the request
            // succeeded or failed.
            requireView().findViewById<SwipeRefreshLayout>(R.id.contact_fragment_swipe_fresh).isRefreshing = false

            parseState(it, { contact ->
                adapter.notifyData(contact)
            }, { errorMsg ->
                showMessage(errorMsg.errorMsg)
            })
        })
    }
}
