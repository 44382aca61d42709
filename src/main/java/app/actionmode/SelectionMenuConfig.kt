/*
 * Holds the optional copy, paste, cut and select-all actions for a selection menu, plus the
 * rectangle of the selected content, and turns them into platform Menu items. onCreateMenu adds an
 * item for each action that is set. onPrepareMenu adds or removes items so the menu follows
 * actions set or cleared since creation. onMenuItemClicked runs the action whose id matches the
 * item and then finishes the mode. Ids and order come from SelectionMenuItem.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.functions.Function0
import androidx.compose.ui.geometry.Rect as Bounds

/**
 * The four actions and contentRect are vars, so callers can change them between prepare calls;
 * onDestroy cannot change after construction.
 */
internal class SelectionMenuConfig(
    val onDestroy: Function0<Unit>? = null,
    var contentRect: Bounds = Bounds.Zero,
    var onCopy: Function0<Unit>? = null,
    var onPaste: Function0<Unit>? = null,
    var onCut: Function0<Unit>? = null,
    var onSelectAll: Function0<Unit>? = null,
) {

    /**
     * Uses group 0, the item's id as both id and sort order, and a platform string as title.
     * SHOW_AS_ACTION_IF_ROOM puts the item on the bar when it fits, otherwise in overflow.
     */
    fun addMenuItem(menu: Menu, item: SelectionMenuItem) {
        menu.add(
            0, item.itemId, item.sortOrder, when (item) {
                SelectionMenuItem.Copy -> android.R.string.copy
                SelectionMenuItem.Paste -> android.R.string.paste
                SelectionMenuItem.Cut -> android.R.string.cut
                SelectionMenuItem.SelectAll -> android.R.string.selectAll
            }
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    /**
     * Adds only when the action is set and the item is absent, and removes only when the action is
     * null and the item is present. Repeated calls therefore never duplicate items.
     */
    fun updateMenuItem(menu: Menu, item: SelectionMenuItem, callback: Function0<Unit>?) {
        if (callback != null && menu.findItem(item.itemId) == null) {
            addMenuItem(menu, item)
        } else if (callback == null && menu.findItem(item.itemId) != null) {
            menu.removeItem(item.itemId)
        }
    }

    /**
     * A null item throws NullPointerException from !!. Ids match SelectionMenuItem, so id 2 runs
     * onCut. A matched id finishes the mode even if its action has since become null. Any other id
     * returns false.
     */
    fun onMenuItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = when (item!!.itemId) {
        0 -> {
            onCopy?.invoke()
            mode?.finish()
            true
        }

        1 -> {
            onPaste?.invoke()
            mode?.finish()
            true
        }

        2 -> {
            onCut?.invoke()
            mode?.finish()
            true
        }

        3 -> {
            onSelectAll?.invoke()
            mode?.finish()
            true
        }

        else -> false
    }

    fun onCreateMenu(mode: ActionMode?, menu: Menu?): Boolean {
        // Null arguments throw IllegalArgumentException here, while onPrepareMenu returns false
        // for them instead.
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) {
            addMenuItem(menu, SelectionMenuItem.Copy)
        }
        if (onPaste != null) {
            addMenuItem(menu, SelectionMenuItem.Paste)
        }
        if (onCut != null) {
            addMenuItem(menu, SelectionMenuItem.Cut)
        }
        if (onSelectAll != null) {
            addMenuItem(menu, SelectionMenuItem.SelectAll)
        }
        // Returns true so the mode starts even if no action was set and the menu is empty.
        return true
    }

    /**
     * Returning true tells the platform the menu may have changed, so it redraws.
     */
    fun onPrepareMenu(mode: ActionMode?, menu: Menu?): Boolean = if (mode != null && menu != null) {
        updateMenuItem(menu, SelectionMenuItem.Copy, onCopy)
        updateMenuItem(menu, SelectionMenuItem.Paste, onPaste)
        updateMenuItem(menu, SelectionMenuItem.Cut, onCut)
        updateMenuItem(menu, SelectionMenuItem.SelectAll, onSelectAll)
        true
    } else {
        false
    }
}
