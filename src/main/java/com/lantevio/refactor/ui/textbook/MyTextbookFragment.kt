/*
 * Shows one tab's list of textbooks, fetched through the view model for the type passed in the
 * arguments, and lets the user download a book or switch to it. initView reads the type, creates
 * the lazy adapter, wires its two row callbacks and starts the fetch, whose callbacks toggle the
 * progress bar and the empty view. The left row action stores the clicked book and sends a change
 * request. createObserver handles the result, saving that book through MMKVUtil and closing the
 * host activity on success.
 */
package com.lantevio.refactor.ui.textbook

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.download.BookDownloadActivity
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import androidx.recyclerview.widget.RecyclerView

/**
 * Extension lookups by id on a root view; the requireView().x calls below resolve to these rather
 * than to the member properties.
 */
private val View.my_textbook_progressBar: View get() = findViewById(R.id.my_textbook_progressBar)
private val View.ll_empty: View get() = findViewById(R.id.ll_empty)

/**
 * 功能描述：我的教材页面
 */

class MyTextbookFragment: YcBaseFragment<MyTextbookViewModel>() {
    // Each getter runs a fresh findViewById on requireView(), so these work only while the
    // fragment's view exists.
    private val my_textbook_recycler: RecyclerView get() = requireView().findViewById(R.id.my_textbook_recycler)
    private val my_textbook_progressBar: View get() = requireView().findViewById(R.id.my_textbook_progressBar)
    private val ll_empty: View get() = requireView().findViewById(R.id.ll_empty)

    private lateinit var data: ArrayList<TextBook>
    private var textBookType: Int = 0
    // Assigned by the left-row callback just before the change request is sent, so the observer
    // reads back the book that was clicked.
    lateinit var changeTextBook: TextBook
    // Created on first access, which also creates the backing list; it must first be touched after
    // textBookType is read from the arguments, since the adapter captures that value here.
    val adapter: TextBookAdapter by lazy {
        data = arrayListOf()
        TextBookAdapter(data, textBookType)
    }

    override fun layoutId(): Int = R.layout.my_textbook_fragment

    override fun createObserver() {
        viewModel.sendChangeTextBookResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if (it.isSucces()) {
                    Log.i("noodles--------", "observe-----${Process.myTid()}")
                    // Saves the chosen book, its id and its type as the current textbook.
                    MMKVUtil.setCurrentTextbookData(changeTextBook)
                    MMKVUtil.setCurrentTextbookId(changeTextBook.textbookId)
                    MMKVUtil.setCurrentTextbookType(changeTextBook.textbookType)
                    // 在线用户才保存教材的vip天数
                    if (UserDataUtil.isOnline()) {
                        MMKVUtil.setVipDay(changeTextBook.vipDay)
                    }
                    adapter.notifyDataSetChanged()
                    showSuccessToast("切换成功")
                    // Closes the host activity once the switch has been saved.
                    requireActivity().finish()
                } else if (it.isTokenFailure()) {
                    // A token failure is broadcast as a TokenEvent rather than shown as a message.
                    EventBus.getDefault().post(TokenEvent())
                } else {
                    showMessage(it.msg)
                }
            }, {
                showMessage(it.errorMsg)
            })
        })

    }

    companion object {
        @JvmStatic
        fun newInstance(textBookType: Int): MyTextbookFragment {
            val args = Bundle().apply {
                putInt("textBookType", textBookType)
            }
            val fragment = MyTextbookFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            textBookType = it.getInt("textBookType", 0)
        }
        // This is the adapter's first access, so the lazy block runs here with the type just read
        // from the arguments.
        my_textbook_recycler.init(LinearLayoutManager(context),adapter)

        adapter.rightListener = {
            if (!FileTool.hasBook(it.textbookId)) {
                val intent = Intent(activity, BookDownloadActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("bookInfo", it)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        adapter.leftListener = {
            changeTextBook = it
            Log.i("noodles--------", "click-----${Process.myTid()}")
            viewModel.sendChangeTextBook(changeTextBook.textbookId, changeTextBook.textbookType)
        }

        getTextBooksData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i("noodles---===", "onCreateView---textbookType-->$textBookType")
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * 处理请求返回的数据
     */
    private fun disposeRequest(it: ArrayList<TextBook>) {
        // Replaces the contents in place because the adapter holds this same list instance, then
        // hands the new list to the view model.
        data.clear()
        data.addAll(it)
        adapter.notifyDataSetChanged()
        viewModel.setTextbooks(it)
    }

    /**
     * 获取教材数据
     */
    private fun getTextBooksData() {
        // Shows progress and hides the empty view before each fetch; each of the three callbacks
        // hides progress again.
        requireView().my_textbook_progressBar.visibility = View.VISIBLE
        requireView().ll_empty.visibility = View.GONE
        // The three callbacks handle success, error and a third case that shows the empty view;
        // textBookType selects which books are fetched.
        viewModel.getTextBooksData({
            Log.i("noodles", "请求教材信息")
            disposeRequest(it)
            // 列表为空时显示无数据
            if (it.isEmpty()) {
                requireView().ll_empty.visibility = View.VISIBLE
            }
            progressBarGone()
        }, {
            showMessage(it.errorMsg)
            progressBarGone()
        }, {
            requireView().ll_empty.visibility = View.VISIBLE
            progressBarGone()
        }, textBookType)
    }

    override fun onResume() {
        super.onResume()
        Log.i("noodles---===", "onResume---textbookType-->$textBookType")
        // Rebinds every row on each resume without fetching the list again.
        adapter.notifyDataSetChanged()
    }

    private fun progressBarGone() {
        if (requireView().my_textbook_progressBar != null) {
            requireView().my_textbook_progressBar.visibility = View.GONE
        }
    }

}
