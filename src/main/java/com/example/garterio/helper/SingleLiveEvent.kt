/*
 * A LiveData that hands each set or posted value to an observer at most once: setting a value
 * marks it pending, and the first observer to run clears the flag and gets the value. Since the
 * flag is shared, only one of several observers receives each value.
 */
package com.example.garterio.helper

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

@MainThread
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    /**
     * Solution to emit only once. Bool state set is in post/setValue calls.
     **/
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    /**
     * The flag is set at once on the calling thread, while delivery happens later on the main
     * thread.
     */
    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
