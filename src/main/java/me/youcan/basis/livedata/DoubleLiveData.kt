package me.youcan.basis.livedata

/**
 * The doubleValue property reads and sets the LiveData value, so a set through it reaches
 * observers.
 */
class DoubleLiveData @JvmOverloads constructor(value: Double = 0.0) :
    UnPeekNotNullLiveData<Double>(value) {

    // Primitive view of the value, exposed as getValue()D / setValue(D)
    @get:JvmName("getValue")
    @set:JvmName("setValue")
    var doubleValue: Double
        get() = value
        set(double) {
            value = double
        }
}
