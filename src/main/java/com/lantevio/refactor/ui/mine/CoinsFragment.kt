/*
 * Lists the user's coin records, with pull-to-refresh and an empty-state view. initView wires the
 * toolbar back button to finish the host activity, sets the title and attaches the lazily built
 * CoinsAdapter. It also makes pulling down call getCoins, then loads once. getCoins hides the
 * empty view and asks the view model for the records, and both of its callbacks stop the refresh
 * spinner.
 */
package com.lantevio.refactor.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel

class CoinsFragment : YcBaseFragment<MineViewModel>() {

    private val adapter: CoinsAdapter by lazy { CoinsAdapter() }

    companion object{
        @JvmStatic
        fun newInstance(): CoinsFragment = CoinsFragment()
    }

    override fun layoutId(): Int {
        return R.layout.common_recycler_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener { requireActivity().finish() }
        requireView().findViewById<TextView>(R.id.common_toolbar_title).title("积分记录")
        requireView().findViewById<RecyclerView>(R.id.common_recycler).init(LinearLayoutManager(context), adapter)
        requireView().findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).init {
            getCoins()
        }
        getCoins()
    }

    /**
     * Every lookup goes through requireView, which throws if the fragment's view no longer exists.
     * The request and both callbacks must therefore run while the view is alive.
     */
    fun getCoins(){
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
        viewModel.getCoins({
            // An empty result only shows the empty view. Rows already in the adapter from an
            // earlier load are left in place.
            if (it.list.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            } else {
                adapter.notifyData(it.list)
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false
        }, {
            showMessage(it.errorMsg)
            requireView().findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false
        })
    }

}
