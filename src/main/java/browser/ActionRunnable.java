/*
 * Runs one of three browser actions chosen by an integer type, meant to be posted to the main
 * thread. Type 0 closes the media selection flow. Type 1 shows a cancel/confirm dialog with the
 * link-copy tip. Any other type tells the page script to start collecting data.
 */
package browser;

import android.content.Context;

import com.android.billingclient.api.v_2;

import instagram.video.downloader.story.saver.R;

import app.dialog2.ConfirmDialog;
import app.dialog2.SelectMediaDialog;

import logging.Logger2;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final BrowserJsHolder holder;

    public ActionRunnable(BrowserJsHolder browserJsHolder, int i) {
        this.type = i;
        this.holder = browserJsHolder;
    }

    @Override
    public final void run() {
        // Type 0 finishes the download flow and type 1 shows the dialog. Every other value, such
        // as the 2 posted by BrowserDownloadRunnable, runs the default branch.
        switch (this.type) {
            case 0:
                BrowserJsHolder holder = this.holder;
                SelectMediaDialog selectMediaDialog = holder.selectMediaDialog;
                if (selectMediaDialog != null) {
                    selectMediaDialog.completeDownload();
                }
                // Clearing the bean makes later JsonResultRunnable results skip adding items,
                // because they check it for null.
                holder.mediaBean = null;
                return;
            case 1:
                BrowserJsHolder holder2 = this.holder;

                String bodyText = holder2.activity.getString(R.string.link_copy_tip);

                Context context = holder2.activity;
                // Return values are not used
                context.getString(R.string.cancel);
                context.getString(R.string.confirm);
                // Type 0 is the cancel handler and type 1 the confirm handler; both dismiss the
                // select dialog.
                DialogClickListener cancelListener = new DialogClickListener(holder2, 0);
                CharSequence cancelText = context.getText(R.string.cancel);
                DialogClickListener confirmListener = new DialogClickListener(holder2, 1);
                CharSequence confirmText = context.getText(R.string.confirm);
                ConfirmDialog dialog = new ConfirmDialog(context, bodyText, cancelText, confirmText);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelListener(cancelListener);
                dialog.setConfirmListener(confirmListener);
                v_2.m(dialog);
                // The dialog is kept on the holder so that it can be dismissed later.
                holder2.selectDialog = dialog;
                return;
            default:
                BrowserJsHolder holder3 = this.holder;
                Logger2.Companion.log(BrowserJsHolder.StartCollectLog.INSTANCE);
                // Page-side collection is started by calling startCollectData in the web view, and
                // its result is ignored.
                holder3.webView.evaluateJavascript("javascript:startCollectData()", null);
                return;
        }
    }
}
