/*
 * Boolean holder starting false; @JvmOverloads gives Java a no-argument constructor.
 */
package me.youcan.basis.livedata

class BooleanLiveData @JvmOverloads constructor(value: Boolean = false) :
    UnPeekNotNullLiveData<Boolean>(value)
