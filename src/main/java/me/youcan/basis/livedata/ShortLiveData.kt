/*
 * Short holder starting at 0; observers added later wait for the next set.
 */
package me.youcan.basis.livedata

class ShortLiveData @JvmOverloads constructor(value: Short = 0) :
    UnPeekNotNullLiveData<Short>(value)
