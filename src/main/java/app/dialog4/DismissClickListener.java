/*
 * Dialog click handler that closes the dialog whichever button was pressed; one shared stateless
 * instance serves every dialog.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
