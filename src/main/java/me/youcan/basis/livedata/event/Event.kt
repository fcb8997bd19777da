/*
 * Wraps a value that getContent hands out once, returning null on every later call.
 */
package me.youcan.basis.livedata.event

class Event<T>(private val content: T) {

    private var hasHandled = false

    fun getContent(): T? {
        if (this.hasHandled) {
            return null
        } else {
            this.hasHandled = true
            return this.content
        }
    }
}
