/*
 * Sealed outcome of a request: Loading and Error extend ResultState<Nothing>, so with the
 * covariant T they fit a ResultState of any data type.
 */
package me.youcan.basis.state

import me.youcan.basis.network.AppException

/**
 * The state of a request as posted into a LiveData: loading, its data, or its error.
 */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
