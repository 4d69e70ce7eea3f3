package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The view models' observable value: a [MutableLiveData] that can also be watched for changes only
 * ([observeChange] skips the value it already holds when the observer subscribes).
 */
open class ObservableData<T> : MutableLiveData<T> {

    /** How many values were set; an observer of changes only takes values set after it subscribed. */
    private var version = 0

    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Sets the value on the main thread (same as [setValue]). */
    fun update(value: T?) {
        setValue(value)
    }

    /** Observes the values set from now on, while [owner] is active. */
    fun observeChange(owner: LifecycleOwner, onChange: (T) -> Unit) {
        val seen = version
        observe(owner, Observer { if (version > seen) onChange(it) })
    }
}
