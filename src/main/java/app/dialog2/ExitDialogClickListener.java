/*
 * Button handler for ExitStatisticsDialog, chosen by kind. Kind 0 confirms the exit, and every
 * other kind only dismisses the dialog. Confirming first dismisses the dialog. It then clears the
 * shared DownloadState counters and lists under that object's lock and zeroes the app start time.
 * Finally it logs how long the dialog was shown and calls the dialog's ExitListener last.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.App;

import app.download.DownloadState;
import app.util2.AnalyticsLogger;
import logging.Logger2;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ExitStatisticsDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                ExitStatisticsDialog exitStatisticsDialog = this.dialog;
                exitStatisticsDialog.dismiss();
                // The reset happens in one block synchronized on DownloadState, so other code that
                // locks the same object never sees it half cleared.
                synchronized (DownloadState.INSTANCE) {
                    DownloadState.INSTANCE.setDownloadCount(0);
                    DownloadState.INSTANCE.setLastDownloadTime(0L);
                    DownloadState.INSTANCE.setSessionCount(0);
                    DownloadState.INSTANCE.getDownloadIds().clear();
                    DownloadState.INSTANCE.getDownloadUrls().clear();
                }
                App.Companion.setStartTime(0L);
                Context context = exitStatisticsDialog.getContext();
                Bundle bundle = new Bundle();
                // Seconds the dialog was shown, rounded and stored under the key "site": 2,600 ms
                // since showTimeMillis gives 2.6, which becomes "3s".
                bundle.putString("site", kotlin.math.MathKt.roundToInt((SystemClock.elapsedRealtime() - exitStatisticsDialog.getShowTimeMillis()) * 1.0f / 1000) + "s");
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("exit_dialog_exit", bundle);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("exit_dialog_exit", bundle));
                }
                ExitStatisticsDialog.ExitListener exitListener = exitStatisticsDialog.getListener();
                if (exitListener != null) {
                    // The listener runs only after the state reset and the analytics, so it sees
                    // the cleared state.
                    exitListener.onExit();
                }
                return;
            }
            // Kind 1 and the default branch behave the same, each only dismissing the dialog.
            case 1: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            default: {
                Dialog dialog2 = this.dialog;
                dialog2.dismiss();
            }
        }
    }

    public ExitDialogClickListener(ExitStatisticsDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
