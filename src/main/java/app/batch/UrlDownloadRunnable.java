package app.batch;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;

import browser2.BrowserScreen;

import ads.parse.SoldeDex;
import app.account.AccountManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 parses source as a URL with no source tab name. Any other kind adds source as an account.
 */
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
        int i;
        switch (this.kind) {
            case 0:
                i = BatchDownloadActivity.NO_OP_ID;
                Intrinsics.checkNotNullParameter(str, "$source");
                SoldeDex.instance.parseUrl(str, true, false, null);
                return;
            default:
                i = BrowserScreen.BrowserWebClient.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(str, "$it");
                AccountManager.INSTANCE.addAccount(str, false);
                return;
        }
    }
}
