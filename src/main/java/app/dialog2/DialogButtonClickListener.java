/*
 * Click handler for the two buttons of a ConfirmDialog, with kind choosing the button. Kind 0
 * reports DialogInterface.BUTTON_NEGATIVE (-2) to the cancel listener, if one is set, and then
 * dismisses the dialog. Any other kind reports BUTTON_POSITIVE (-1) to the confirm listener.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                ConfirmDialog confirmDialog = this.dialog;
                DialogInterface.OnClickListener onClickListener = confirmDialog.getCancelListener();
                if (onClickListener != null) {
                    onClickListener.onClick(confirmDialog, -2);
                }
                // The dismiss runs even when no cancel listener is set.
                confirmDialog.dismiss();
                return;
            }
            default: {
                ConfirmDialog confirmDialog2 = this.dialog;
                DialogInterface.OnClickListener onClickListener2 = confirmDialog2.getConfirmListener();
                if (onClickListener2 != null) {
                    // This branch never dismisses, so the dialog stays showing unless the confirm
                    // listener closes it.
                    onClickListener2.onClick(confirmDialog2, -1);
                }
            }
        }
    }

    public DialogButtonClickListener(ConfirmDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
