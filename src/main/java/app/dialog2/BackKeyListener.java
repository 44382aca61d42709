/*
 * Key listener for dialogs that swallows the back key so it cannot close the dialog, while every
 * other key keeps its default handling; it holds no state, so one shared INSTANCE serves all
 * dialogs.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes both the key-down and the key-up events for the back key.
            return true;
        }
        return false;
    }
}
