/*
 * Carries a status code with a message that is never null, falling back to a fixed text.
 */
package me.youcan.basis.network

/**
 * A failed request: the server's status code and message, or a local failure (code -1).
 */
class AppException(val errCode: Int, error: String?, cause: Throwable? = null) : Exception(error, cause) {

    val errorMsg: String = error ?: "请求失败，请稍后再试"
}
