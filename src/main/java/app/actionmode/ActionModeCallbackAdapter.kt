/*
 * Forwards each ActionMode.Callback method to SelectionMenuConfig. Unlike
 * ActionModeCallback2Adapter, it reports no content rectangle.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

internal class ActionModeCallbackAdapter(
    private val callback: SelectionMenuConfig,
) : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onMenuItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onCreateMenu(mode, menu)

    /**
     * onDestroy is fixed when the config is built and may be null, in which case nothing runs.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareMenu(mode, menu)
}
