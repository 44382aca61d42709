// Stand-in for a Smaato SDK rich-media widget internal (com.smaato.sdk:smaato-sdk-rich-media, not
// served) that the app's DownloadPromptHelper sets as the show listener of its "get the app" prompt.
// The SDK's own behaviour is not known from the callers, so showing the dialog does nothing more.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class b_2 implements DialogInterface.OnShowListener {
    public b_2(Dialog dialog, Context context) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
