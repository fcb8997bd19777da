package me.youcan.basis.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * New observers skip the value already held and only get later setValue or postValue calls.
 */
open class UnPeekNotNullLiveData<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    /**
     * The wrapper must be registered first, or the lookup in hook finds no entry for this
     * observer.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        hook(observer)
    }

    /**
     * An always-active wrapper is notified while it is added, before hook could align it, so the
     * held version is hidden (set back to the start version) until it is registered.
     */
    override fun observeForever(observer: Observer<in T>) {
        val mVersion = LiveData::class.java.getDeclaredField("mVersion")
        mVersion.isAccessible = true
        val version = mVersion[this]
        mVersion[this] = -1
        try {
            super.observeForever(observer)
        } finally {
            mVersion[this] = version
        }
        hook(observer)
    }

    /**
     * Reads LiveData private fields by name, so a lifecycle library that renames them makes this
     * fail.
     */
    private fun hook(observer: Observer<in T>) {
        try {
            //get wrapper's version
            val liveDataClass = LiveData::class.java
            val mObserversField = liveDataClass.getDeclaredField("mObservers")
            mObserversField.isAccessible = true
            //get ObserversMap
            val mObservers = mObserversField[this]
            //get the map of ObserverWrapper
            val mObserversClass = mObservers.javaClass
            val get = mObserversClass.getDeclaredMethod("get", Any::class.java)
            get.isAccessible = true
            //get ObserverWrapper wrapperEntry
            val wrapperEntry = get.invoke(mObservers, observer)
            var observerWrapper: Any? = null
            if (wrapperEntry is Map.Entry<*, *>) {
                observerWrapper = wrapperEntry.value
            }
            // Registration did not happen, for example the owner is already destroyed, so there is
            // nothing to align.
            if (observerWrapper == null) {
                throw NullPointerException("ObserverWrapper can not be null")
            }
            //get wrapper's superclass
            val superClass = observerWrapper.javaClass.superclass
            //get mLastVersion
            val mLastVersion = superClass!!.getDeclaredField("mLastVersion")
            mLastVersion.isAccessible = true
            //get mVersion
            val mVersion = liveDataClass.getDeclaredField("mVersion")
            mVersion.isAccessible = true
            //each new observers share same mversion from livedata
            mLastVersion[observerWrapper] = mVersion[this]
            mObserversField.isAccessible = false
            get.isAccessible = false
            mLastVersion.isAccessible = false
            mVersion.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws if the no-arg constructor was used and nothing has been set yet.
     */
    override fun getValue(): T {
        return super.getValue()!!
    }
}
