/*
 * String holder starting empty; new observers are not sent the current value.
 */
package me.youcan.basis.livedata

class StringLiveData @JvmOverloads constructor(value: String = "") :
    UnPeekNotNullLiveData<String>(value)
