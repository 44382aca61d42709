/*
 * Click handler for LoginInvalidationDialog with two kinds. Kind 0 logs
 * "click_login_invalidation_no" and dismisses the dialog. Any other kind first passes the dialog's
 * message to its LoginListener, then logs "click_login_invalidation_ok" and dismisses the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AnalyticsLogger;
import logging.Logger2;

public final class LoginInvalidationClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginInvalidationDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                Dialog dialog = this.dialog;
                Context context = dialog.getContext();
                // Analytics needs a context; without one the event is dropped but the dialog still
                // closes.
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).a.zzy("click_login_invalidation_no", null);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("click_login_invalidation_no", null));
                }
                dialog.dismiss();
                return;
            }
            default: {
                LoginInvalidationDialog loginInvalidationDialog = this.dialog;
                LoginInvalidationDialog.LoginListener loginListener = loginInvalidationDialog.getListener();
                if (loginListener != null) {
                    // The listener runs before the analytics and the dismissal, so the dialog is
                    // still showing when it receives the message.
                    loginListener.onInvalidated(loginInvalidationDialog.getMessage());
                }
                Context context2 = loginInvalidationDialog.getContext();
                if (context2 != null) {
                    FirebaseAnalytics.getInstance(context2).a.zzy("click_login_invalidation_ok", null);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("click_login_invalidation_ok", null));
                }
                // Dismissal happens whether or not a listener is set.
                loginInvalidationDialog.dismiss();
            }
        }
    }

    public LoginInvalidationClickListener(LoginInvalidationDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
