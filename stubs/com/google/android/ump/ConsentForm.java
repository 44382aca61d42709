// Stand-in for UMP's ConsentForm (com.google.android.ump:user-messaging-platform, not served). The
// stand-in never requires a form, so none is loaded.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
