/*
 * Wraps ViewModel network calls in coroutines on viewModelScope. Each variant switches to
 * Dispatchers.IO for the call, returns to the main thread to publish, and turns any thrown
 * Throwable into an AppException. The request variants pass the answer through checkResponse,
 * which unwraps obj or throws, and report through a ResultState LiveData or callbacks, while the
 * requestNoCheck variants hand over the raw answer. The parseState family then routes a
 * ResultState on the screen side, pairing Loading with showLoading and Success or Error with
 * dismissLoading.
 */
package me.youcan.basis.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.data.model.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState
import me.youcan.basis.state.TokenEvent
import org.greenrobot.eventbus.EventBus

/**
 * Default text of the loading dialog for every request variant.
 */
private const val LOADING_MESSAGE = "请求网络中..."

/**
 * Runs [request] off the main thread and posts its state into [stateLiveData]: Loading (only with
 * [isShowDialog]), then Success with `obj` when the answer is a success, else Error with the
 * server's status and message. [justShowError] keeps the loading state back, so only the result or
 * the error reaches the screen. A token failure is also posted as a [TokenEvent].
 */
fun <T> BaseViewModel.request(
    request: suspend () -> ApiResponse<T>,
    stateLiveData: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    justShowError: Boolean = false,
    showLoadingMessage: String = LOADING_MESSAGE
): Job {
    // viewModelScope launches on the main thread, so setting value here is allowed, and the job is
    // cancelled when the ViewModel is cleared.
    return viewModelScope.launch {
        if (isShowDialog && !justShowError) {
            stateLiveData.value = ResultState.Loading(showLoadingMessage)
        }
        try {
            // Only the call itself runs on the IO dispatcher; its result comes back to the main
            // thread.
            val response = withContext(Dispatchers.IO) { request() }
            // checkResponse throws for a non-success answer, which the catch below turns into
            // Error.
            stateLiveData.value = ResultState.Success(checkResponse(response))
        } catch (e: Throwable) {
            stateLiveData.value = ResultState.Error(e.toAppException())
        }
    }
}

/**
 * As [request] with callbacks: [success] gets `obj` of a successful answer, [empty] is called
 * instead when `obj` is null or an empty collection, and [error] gets the failure. With
 * [isShowDialog] the screen's loading dialog shows [showLoadingMessage] meanwhile.
 */
fun <T> BaseViewModel.request(
    request: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    empty: () -> Unit = {},
    isShowDialog: Boolean = false,
    justShowError: Boolean = false,
    showLoadingMessage: String = LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        // Computed once so the dialog is dismissed on exactly the paths where it was shown.
        val showDialog = isShowDialog && !justShowError
        if (showDialog) {
            loadingDialog.value = showLoadingMessage
        }
        try {
            val response = withContext(Dispatchers.IO) { request() }
            val data = checkResponse(response)
            if (showDialog) {
                // Dismissed before the callbacks run, so the dialog is already gone when empty or
                // success runs.
                loadingDialog.value = null
            }
            // E.g. obj = emptyList() goes to empty and listOf(1) to success; an empty Map is not a
            // Collection and goes to success.
            if (data == null || (data is Collection<*> && data.isEmpty())) {
                empty()
            } else {
                // An exception thrown by success or empty is caught below and reported to error.
                success(data)
            }
        } catch (e: Throwable) {
            if (showDialog) {
                loadingDialog.value = null
            }
            error(e.toAppException())
        }
    }
}

/**
 * Runs [request] off the main thread and posts its whole answer into [stateLiveData] without
 * looking at it (the caller checks the envelope); only a failed call becomes Error.
 */
fun <T> BaseViewModel.requestNoCheck(
    request: suspend () -> T,
    stateLiveData: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    showLoadingMessage: String = LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        if (isShowDialog) {
            stateLiveData.value = ResultState.Loading(showLoadingMessage)
        }
        try {
            // Whatever request returns, including an envelope that reports failure, is published
            // as Success.
            stateLiveData.value = ResultState.Success(withContext(Dispatchers.IO) { request() })
        } catch (e: Throwable) {
            stateLiveData.value = ResultState.Error(e.toAppException())
        }
    }
}

/**
 * As [requestNoCheck] with callbacks; [isShow] shows the screen's loading dialog with
 * [showLoadingMessage] meanwhile, unless [justShowError].
 */
fun <T> BaseViewModel.requestNoCheck(
    request: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShow: Boolean = false,
    justShowError: Boolean = false,
    showLoadingMessage: String = LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        // Same rule as in request: justShowError suppresses the dialog even when isShow is true.
        val showDialog = isShow && !justShowError
        if (showDialog) {
            loadingDialog.value = showLoadingMessage
        }
        try {
            val data = withContext(Dispatchers.IO) { request() }
            if (showDialog) {
                loadingDialog.value = null
            }
            success(data)
        } catch (e: Throwable) {
            if (showDialog) {
                loadingDialog.value = null
            }
            error(e.toAppException())
        }
    }
}

/** `obj` of a successful answer; otherwise throws its status and message (a token failure is also announced). */
private fun <T> BaseViewModel.checkResponse(response: ApiResponse<T>): T {
    // isSucces alone decides; status is not consulted on this path.
    if (response.isSucces) {
        return response.obj
    }
    if (response.isTokenFailure) {
        // This runs after withContext has returned, on the main thread, so setting value is legal
        // here.
        tokenFailure.value = true
        EventBus.getDefault().post(TokenEvent())
    }
    // Thrown for every non-success answer, token failure included, so the caller's error path
    // still runs.
    throw AppException(response.status, response.msg)
}

/**
 * An AppException passes through unchanged; anything else gets code -1 and its message, or its
 * toString when the message is null, and keeps the original as its cause.
 */
private fun Throwable.toAppException(): AppException =
    this as? AppException ?: AppException(-1, message ?: toString(), this)

/**
 * Hands a request's state to the screen: Loading shows its loading dialog, Success and Error
 * dismiss it and go to [onSuccess] / [onError].
 */
fun <T> YcBaseActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    // Loading shows the dialog before onLoading runs; both other states dismiss it before their
    // callback.
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Same routing as the activity version, for fragments.
 */
fun <T> YcBaseFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Forwards to the activity extension without an onLoading callback.
 */
fun <T> parseState(
    activity: YcBaseActivity<*>,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) = activity.parseState(resultState, onSuccess, onError)

/**
 * Forwards to the fragment extension without an onLoading callback.
 */
fun <T> parseState(
    fragment: YcBaseFragment<*>,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) = fragment.parseState(resultState, onSuccess, onError)

/**
 * For a state read outside a screen's loading dialog: Success goes to [onSuccess], Error to
 * [onError], Loading is passed over.
 */
fun <T> ResultState<T>.parseState(onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)? = null) {
    when (this) {
        is ResultState.Success -> onSuccess(data)
        is ResultState.Error -> onError?.invoke(error)
        is ResultState.Loading -> Unit
    }
}
