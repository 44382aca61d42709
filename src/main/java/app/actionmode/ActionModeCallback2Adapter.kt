/*
 * Adapts SelectionMenuConfig to the platform's ActionMode.Callback2. Create, prepare and click
 * calls pass straight to the config, and destroy runs its optional onDestroy. onGetContentRect
 * reports the config's contentRect as the area that the floating toolbar must position itself
 * around.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallback2Adapter(
    private val callback: SelectionMenuConfig,
) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onMenuItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onCreateMenu(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    /**
     * contentRect is read on each call, so a new value assigned to the config takes effect the
     * next time the platform asks.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        val contentRect = callback.contentRect
        // toInt truncates toward zero, so a float rect of left 10.7 and right 99.9 becomes 10 and
        // 99. A null rect is ignored.
        rect?.set(contentRect.left.toInt(), contentRect.top.toInt(), contentRect.right.toInt(), contentRect.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareMenu(mode, menu)
}
