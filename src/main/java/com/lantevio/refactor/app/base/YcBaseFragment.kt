/*
 * Gives fragments one shared lifecycle. onCreate builds the ViewModel scoped to this fragment, and
 * onCreateView inflates the layout and re-arms the first-load flag. onViewCreated hooks the
 * ViewModel's loading LiveData to a dialog before it calls initView and createObserver, and
 * onResume fires lazyLoadData once per created view. The loading dialog is made on demand, reused
 * across messages and dropped together with the view.
 */
package com.lantevio.refactor.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import me.youcan.basis.base.viewmodel.BaseViewModel

/**
 * Base of the refactor's fragments: inflates [layoutId], makes the ViewModel named by the type
 * argument, runs [initView] and [createObserver] once the view exists, and [lazyLoadData] on the
 * first resume; shows the ViewModel's loading dialog.
 */
abstract class YcBaseFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM

    /**
     * Reset in onCreateView, so a fragment whose view is rebuilt, for example on coming back from
     * the back stack, loads its data again on the next resume.
     */
    private var isFirstLoad = true

    private var loadingDialog: MaterialDialog? = null

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** Observers of the ViewModel's LiveData. */
    open fun createObserver() {}

    /** Loads the fragment's data; runs when the fragment is first resumed. */
    open fun lazyLoadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so the same instance
        // survives a configuration change, and viewModel is set before any view callback reads it.
        viewModel = ViewModelProvider(this).get(viewModelClass(javaClass))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirstLoad = true
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer goes away with the view; a null message
        // dismisses the dialog and any other text shows it.
        viewModel.loadingDialog.observe(viewLifecycleOwner) { message ->
            if (message != null) showLoading(message) else dismissLoading()
        }
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }

    fun showLoading(message: String) {
        // Built once, with the activity as context, and closable neither by back nor by an outside
        // tap; later calls only swap the message, so the dialog stays until dismissLoading runs.
        val dialog = loadingDialog ?: MaterialDialog(requireActivity()).cancelable(false).cancelOnTouchOutside(false)
        loadingDialog = dialog
        dialog.message(text = message)
        dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        dismissLoading()
        // Dropped so that a new view builds a fresh dialog instead of reusing the one made for the
        // old view.
        loadingDialog = null
        super.onDestroyView()
    }
}
