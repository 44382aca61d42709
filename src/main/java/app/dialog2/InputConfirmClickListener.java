/*
 * Click handler for RenameDialog. Kind 0 only dismisses the dialog. Any other kind reads the text
 * field and, when the text is not empty, passes it to the onConfirm callback and closes the
 * dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

public final class InputConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final RenameDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            default: {
                RenameDialog renameDialog = this.dialog;
                String obj = renameDialog.getBinding().etContent.getText().toString();
                // An empty entry leaves the dialog open and calls nothing; the text is not
                // trimmed, so whitespace alone counts as input.
                if (obj.length() > 0) {
                    kotlin.jvm.functions.Function1<String, kotlin.Unit> function1 = renameDialog.getOnConfirm();
                    if (function1 != null) {
                        function1.invoke(obj);
                    }
                    renameDialog.dismiss();
                }
                return;
            }
        }
    }

    public InputConfirmClickListener(RenameDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
