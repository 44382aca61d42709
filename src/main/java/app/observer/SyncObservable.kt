/*
 * Makes Observable.setChanged public and synchronized, so ObserverRegistry can flag a change
 * before notifying.
 */
package app.observer

import java.util.Observable

class SyncObservable : Observable() {

    @Synchronized
    public override fun setChanged() {
        super.setChanged()
    }

}
