/*
 * Gives every ViewModel two LiveData channels that the request extensions write on the main
 * thread: a loading-dialog message and a token-failure flag.
 */
package me.youcan.basis.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the screens' ViewModels. The request extensions report through it: a loading message
 * while a request with a dialog runs (null when it ends), and token failures.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** A message shows the loading dialog of the screen that owns this ViewModel; null dismisses it. */
    val loadingDialog = MutableLiveData<String?>()

    /**
     * internal lets the extensions in this module set the flag, while screens observe it through
     * isTokenFailure as read-only LiveData.
     */
    internal val tokenFailure = MutableLiveData<Boolean>()

    /** Set to true when a checked request is answered with a token failure. */
    fun isTokenFailure(): LiveData<Boolean> = tokenFailure
}
