package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer

/**
 * Kind 22 of the merged [MultiKindHolder] as a class of its own, which its Kotlin users import under
 * that name and build as `MultiKindHolder<T>(22)`: a value given to [postOnHandler] reaches every
 * registered observer on the main thread. The observer set is guarded by this instance's monitor.
 */
class MainThreadBroadcast<T>(val kind: Int) {

    private val handler = Handler(Looper.getMainLooper())

    val observers = HashSet<Observer<in T>>()

    @Synchronized
    fun addObserver(observer: Observer<in T>) {
        observers.add(observer)
    }

    fun observeForever(observer: Observer<in T>) = addObserver(observer)

    fun o(observer: Observer<in T>) = addObserver(observer)

    @Synchronized
    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun postOnHandler(value: T?) {
        handler.post {
            synchronized(this) { observers.toList() }.forEach { it.onChanged(value as T) }
        }
    }
}
