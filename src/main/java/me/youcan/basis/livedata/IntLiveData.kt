/*
 * Int holder defaulting to 0 when no starting value is passed.
 */
package me.youcan.basis.livedata

class IntLiveData @JvmOverloads constructor(value: Int = 0) : UnPeekNotNullLiveData<Int>(value)
