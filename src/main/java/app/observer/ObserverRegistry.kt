/*
 * Keeps one SyncObservable per integer id in a SparseArray, so download-task updates reach only
 * the observers registered for that id. An observable is created on the first add and dropped when
 * its last observer is removed.
 */
package app.observer

import android.util.SparseArray
import task.DownloadTask2
import java.util.Observer

object ObserverRegistry {

    @JvmField
    val observables = SparseArray<SyncObservable>()

    @JvmStatic
    fun addObserver(id: Int, observer: Observer) {
        val observable = observables[id] ?: SyncObservable()
        observable.addObserver(observer)
        observables.put(id, observable)
    }

    @JvmStatic
    fun removeObserver(id: Int, observer: Observer) {
        observables[id]?.let {
            it.deleteObserver(observer)
            if (it.countObservers() == 0) {
                observables.delete(id)
            }
        }
    }

    @JvmStatic
    fun dispatch(id: Int, taskVO: DownloadTask2) {
        observables[id]?.let {
            // Observable.notifyObservers does nothing unless the changed flag is set first.
            it.setChanged()
            it.notifyObservers(taskVO)
        }
    }

}
