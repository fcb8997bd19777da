/*
 * Float holder starting at 0f; getValue asserts the held value is non-null.
 */
package me.youcan.basis.livedata

class FloatLiveData @JvmOverloads constructor(value: Float = 0f) : UnPeekNotNullLiveData<Float>(value)
