/*
 * Click handler for LoginInsDialog with two kinds. Kind 0 dismisses the dialog and logs
 * "ins_login_click" with primaryText as its type, then passes primaryText and secondaryText to
 * onResult. Any other kind logs "ins_click_why_login" and hands a new LoginInsNoticeDialog to
 * billingclient.api.v_2.m.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AnalyticsLogger;
import logging.Logger2;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginInsDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                LoginInsDialog loginInsDialog = this.dialog;
                // Dismissal comes first, so the dialog is already closed when onResult runs.
                loginInsDialog.dismiss();
                Context context = loginInsDialog.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("type", loginInsDialog.primaryText);
                // A missing context only skips the analytics; onResult is still called.
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).a.zzy("ins_login_click", bundle);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("ins_login_click", bundle));
                }
                kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> function2 = loginInsDialog.onResult;
                if (function2 != null) {
                    function2.invoke(loginInsDialog.primaryText, loginInsDialog.secondaryText);
                }
                return;
            }
            default: {
                LoginInsDialog loginInsDialog2 = this.dialog;
                Context context2 = loginInsDialog2.getContext();
                if (context2 != null) {
                    // This event carries no parameter bundle.
                    FirebaseAnalytics.getInstance(context2).a.zzy("ins_click_why_login", null);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("ins_click_why_login", null));
                }
                // This branch does not dismiss the login dialog.
                Context context3 = loginInsDialog2.getContext();
                com.android.billingclient.api.v_2.m(new LoginInsNoticeDialog(context3));
            }
        }
    }

    public LoginDialogClickListener(LoginInsDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
