/*
 * Gives each screen one ViewModel of the class named as its BaseViewModel type argument, found by
 * reflection through viewModelClass. It binds that ViewModel's loadingDialog LiveData to a single
 * reusable MaterialDialog. The content view exists before the ViewModel is made, so subclasses can
 * rely on both in initView and createObserver. The dialog is dismissed in onDestroy so it does not
 * outlive the window.
 */
package com.lantevio.refactor.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import me.youcan.basis.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the refactor's screens: makes the ViewModel named by the type argument, sets
 * [layoutId] as content (after [setStatusBar]), then runs [initView] and [createObserver]; shows
 * the ViewModel's loading dialog.
 */
abstract class YcBaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM

    private var loadingDialog: MaterialDialog? = null

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** Observers of the ViewModel's LiveData. */
    open fun createObserver() {}

    /** Window and status-bar set-up; runs before the content view is set. */
    open fun setStatusBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar()
        setContentView(layoutId())
        // ViewModelProvider(this) scopes the ViewModel to this Activity, so a configuration change
        // returns the same instance rather than a new one.
        viewModel = ViewModelProvider(this).get(viewModelClass(javaClass))
        // With this Activity as owner, updates stop after it is destroyed; a null message closes
        // the dialog, and any other message shows it with that text.
        viewModel.loadingDialog.observe(this) { message ->
            if (message != null) showLoading(message) else dismissLoading()
        }
        initView(savedInstanceState)
        createObserver()
    }

    fun showLoading(message: String) {
        // The dialog is built once, cannot be cancelled by back or by an outside touch, and is
        // reused; later calls only change its message.
        val dialog = loadingDialog ?: MaterialDialog(this).cancelable(false).cancelOnTouchOutside(false)
        loadingDialog = dialog
        dialog.message(text = message)
        dialog.show()
    }

    fun dismissLoading() {
        // Does nothing before the first showLoading has built a dialog.
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}

/** The BaseViewModel class given as type argument to the first generic superclass of [type]. */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> viewModelClass(type: Class<*>): Class<VM> {
    // Walks up from the given class because an intermediate base may fix the type argument. For
    // class A : Mid<LoginVM>() and class B : A(), starting at B finds Mid<LoginVM> as A's generic
    // superclass on the second step.
    var current: Class<*>? = type
    while (current != null) {
        val superType = current.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && BaseViewModel::class.java.isAssignableFrom(argument)) {
                    return argument as Class<VM>
                }
            }
        }
        current = current.superclass
    }
    // Reached when no superclass up to Object names a concrete BaseViewModel subclass, for example
    // a screen still declared with a generic VM.
    throw IllegalStateException("${type.name} names no BaseViewModel type argument")
}
