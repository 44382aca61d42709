/*
 * Dialog button handler that, on click, dismisses the dialog and then launches the app named by
 * the stored package if it is installed, or else opens the stored store link. The context, package
 * and link are fixed at construction and read on each click.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import util2.IntentUtilsKt;

public final class OpenAppClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String packageName;
    public final String shopLink;

    public OpenAppClickListener(Context context, String packageName, String shopLink) {
        this.context = context;
        this.packageName = packageName;
        this.shopLink = shopLink;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String packageName = this.packageName;
        String link = this.shopLink;

        // These checks throw before dismiss runs, so a null field leaves the dialog open.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        Intrinsics.checkNotNullParameter(link, "$shopLink");

        dialogInterface.dismiss();
        if (IntentUtilsKt.isAppInstalled(context, packageName)) {
            IntentUtilsKt.launchApp(context, packageName);
        } else {
            IntentUtilsKt.openPlayStore(context, link);
        }
    }
}
