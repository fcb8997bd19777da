/*
 * Byte holder starting at 0; new observers skip the value already held.
 */
package me.youcan.basis.livedata

class ByteLiveData @JvmOverloads constructor(value: Byte = 0) : UnPeekNotNullLiveData<Byte>(value)
