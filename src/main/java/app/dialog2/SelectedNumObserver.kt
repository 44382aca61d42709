/*
 * Logs each count from the adapter's LiveData and forwards it to the dialog. The !! throws if a
 * null count is emitted.
 */
package app.dialog2

import logging.Logger2

class SelectedNumObserver(private val dialog: SelectMediaDialog) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        Logger2.log(SelectedSetMessage(count))
        dialog.updateSelectedCount(count!!)
    }
}
