/*
 * Shows a list of contacts to choose from for the textbook passed in the intent, and opens
 * FriendIndexActivity for the one tapped. initView reads the required "TextbookId" extra, starts
 * one of two view-model loads, and sets the adapter's click and empty callbacks. createObserver
 * handles each result in one of three ways: it fills the adapter, posts a TokenEvent on EventBus
 * for a token failure, or shows a message. Both results feed the same adapter, and each call
 * replaces the whole list.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.FriendPkContact
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.message.contact.FriendIndexActivity
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent
import org.greenrobot.eventbus.EventBus
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PkSelectFriendActivity : YcBaseActivity<PkSelectFriendViewModel>() {

    /**
     * It is built with a null contact, so it starts empty and is filled only by the observers
     * below.
     */
    private val adapter by lazy {
        PkSelectFriendAdapter(null)
    }

    /**
     * -1 marks a missing extra; initView closes the screen when it sees it.
     */
    private var textBookId = -1L

    override fun layoutId(): Int = R.layout.common_recycler_activity

    override fun initView(savedInstanceState: Bundle?) {
        common_toolbar_back.visibility()
            .setOnClickListener { finish() }
        common_toolbar_title.title("选择好友")


        // Pulling to refresh only clears the spinner after 2000 ms. Nothing is reloaded; the list
        // comes from the single request made below.
        common_swipe_refresh.init {
            common_swipe_refresh.postDelayed({
                common_swipe_refresh.isRefreshing = false
            }, 2000)
        }


        textBookId = intent.getLongExtra("TextbookId", -1L)
        // Returning here skips both loads and the adapter wiring, so no request goes out without a
        // textbook id.
        if (textBookId == -1L) {
            finish()
            showErrorToast("系统错误,请联系管理员")
            return
        }

        // Only one of the two loads runs each time initView runs.
        if (UserDataUtil.isCompanion()) {
            viewModel.getCompanionStudent()
        } else {
            viewModel.sendChangeTextBook(textBookId)
        }

        common_recycler.init(LinearLayoutManager(this), adapter)
        // The tapped ContactUser is passed under the key "FriendIndexActivity", together with the
        // type value 5.
        adapter.listener = {
            startActivity(
                Intent(this, FriendIndexActivity::class.java).apply {
                    putExtra("FriendIndexActivity", it)
                    putExtra("FriendIndexActivity-type", 5)
                },
            )
        }
        // The adapter calls this only when a non-null contact produces no rows at all.
        adapter.emptyListener = {
            ll_empty.visibility = View.VISIBLE
        }
    }

    override fun createObserver() {
        viewModel.pkSelectFriendResult.observe(
            this,
            Observer { resultState ->
                parseState(
                    resultState,
                    {
                        if (it.isSucces) {
                            adapter.notifyData(it.obj)
                        } else {
                            // A token failure is broadcast as a TokenEvent instead of showing msg.
                            if (it.isTokenFailure) {
                                EventBus.getDefault().post(TokenEvent())
                            } else {
                                showMessage(it.msg)
                            }
                        }
                    },
                    {
                        showMessage(it.errorMsg)
                    },
                )
            },
        )

        viewModel.companionStudent.observe(
            this,
            Observer { resultState ->
                parseState(
                    resultState,
                    { apiResponse ->
                        if (apiResponse.isSucces) {

                            // The result is wrapped in a FriendPkContact with the other two
                            // arguments null, so the adapter builds only the sections whose lists
                            // are non-null and non-empty.
                            adapter.notifyData(FriendPkContact(null, apiResponse.obj, null))
                            return@parseState
                        }

                        if (apiResponse.isTokenFailure) {
                            EventBus.getDefault().post(TokenEvent())
                            return@parseState
                        }

                        showMessage(apiResponse.msg)

                    },
                    {
                        showMessage(it.errorMsg)
                    },
                )
            },
        )

    }

    // Views of the layout (these lines stood for the kotlinx.android.synthetic import).
    private val common_toolbar_back: FrameLayout get() = findViewById(R.id.common_toolbar_back)
    private val common_toolbar_title: TextView get() = findViewById(R.id.common_toolbar_title)
    private val common_swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.common_swipe_refresh)
    private val common_recycler: RecyclerView get() = findViewById(R.id.common_recycler)
    private val ll_empty: LinearLayout get() = findViewById(R.id.ll_empty)
}
