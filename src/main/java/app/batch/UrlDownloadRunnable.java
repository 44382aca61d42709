/*
 * A Runnable that acts on a stored string according to its kind: 0 hands the string to
 * SoldeDex.parseUrl with the flags true and false and no tab name, and any other kind adds it as
 * an account through AccountManager. A null string makes run() throw at the null check before any
 * call.
 */
package app.batch;

import ads.parse.SoldeDex;
import app.account.AccountManager;
import kotlin.jvm.internal.Intrinsics;

public final class UrlDownloadRunnable implements Runnable {
    public final int kind;
    public final String source;

    public UrlDownloadRunnable(String str, int i) {
        this.kind = i;
        this.source = str;
    }

    @Override
    public final void run() {
        String str = this.source;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "$source");
                SoldeDex.instance.parseUrl(str, true, false, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "$it");
                AccountManager.INSTANCE.addAccount(str, false);
                return;
        }
    }
}
