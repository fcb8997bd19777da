package me.youcan.basis.livedata

/**
 * The doubleValue property is a separate field and does not change what observers receive.
 */
class DoubleLiveData @JvmOverloads constructor(value: Double = 0.0) :
    UnPeekNotNullLiveData<Double>(value) {

    // Primitive copy of the initial value, exposed as getValue()D / setValue(D)
    @get:JvmName("getValue")
    @set:JvmName("setValue")
    var doubleValue: Double = value
}
