/*
 * Handles clicks on the download list by running one of four actions on the same
 * DownloadListFragment. The mode given to the constructor picks the action: toggle the checked
 * state of every task, confirm a delete, report the selection UI as visible and select all, or
 * hide it. Each action reads the fragment's adapter or context only when the click happens.
 * Selection lives in each DownloadTask2's checked flag, and the adapter must be refreshed after
 * those flags change.
 */
package app.screens;

import android.content.Context;
import android.view.View;

import instagram.video.downloader.story.saver.R;

import java.util.Iterator;
import java.util.List;

import app.dialog2.ConfirmDialog;
import app.download.list.CancelDeleteListener;
import app.download.list.DownloadItem;
import app.download.list.DownloadListAdapter;
import app.download.list.DownloadListFragment;
import task.DownloadTask2;
import app.subscription.DialogClickListener;

public final class DownloadActionListener implements View.OnClickListener {
    public final DownloadListFragment fragment;
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and any other value runs the
     * default branch.
     */
    public final int mode;

    public DownloadActionListener(DownloadListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DownloadListFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$downloadFragment");
                DownloadListAdapter adapter = fragment.getAdapter();
                if (adapter == null) return;
                List<DownloadItem> itemList = adapter.getItemList();
                // Finds the first item whose task exists and is unchecked. obj stays null when the
                // list is empty or when every present task is already checked.
                Iterator it = itemList.iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    DownloadTask2 downloadTask = ((DownloadItem) obj).item;
                    // Items with a null task are passed over, so they can never trigger select-all
                    // and are never changed below.
                    if (downloadTask == null || downloadTask.checked) {
                    } else {
                        break;
                    }
                }
                // Any unselected task selects all; otherwise the selection is cleared.
                if (obj != null) {
                    // Example: tasks checked true, false, true stop the search at the second item,
                    // so all three become true. If all are true, the else branch clears them all.
                    Iterator it2 = itemList.iterator();
                    while (it2.hasNext()) {
                        DownloadTask2 downloadTask2 = ((DownloadItem) it2.next()).item;
                        if (downloadTask2 == null) {
                        } else {
                            downloadTask2.checked = true;
                        }
                    }
                } else {
                    // The empty list also lands here, and the loop then does nothing.
                    Iterator it3 = itemList.iterator();
                    while (it3.hasNext()) {
                        DownloadTask2 downloadTask3 = ((DownloadItem) it3.next()).item;
                        if (downloadTask3 == null) {
                        } else {
                            downloadTask3.checked = false;
                        }
                    }
                }
                // Any number of rows may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
            break;

            case 1: {
                DownloadListFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$downloadFragment");
                Context context = fragment.getContext();
                // A fragment with no context shows no dialog.
                if (context == null) return;
                String string = context.getString(R.string.cancel);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.cancel)");
                String string2 = context.getString(R.string.confirm);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.confirm)");
                String string3 = context.getString(R.string.sure_to_delete_files);
                CancelDeleteListener negativeListener = CancelDeleteListener.INSTANCE;
                CharSequence text = context.getText(R.string.cancel);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "context.getText(textId)");
                DialogClickListener confirmListener = new DialogClickListener(fragment);
                CharSequence text2 = context.getText(R.string.ok);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text2, "context.getText(textId)");
                // The dialog shows the delete-confirmation message, with cancel as the negative
                // text and ok as the positive text.
                ConfirmDialog dialog = new ConfirmDialog(context, string3, text, text2);
                // Both the back press and a touch outside the dialog dismiss it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelListener(negativeListener);
                // Confirm runs a DialogClickListener bound to this fragment. Cancel runs the
                // shared CancelDeleteListener instance.
                dialog.setConfirmListener(confirmListener);
                com.android.billingclient.api.v_2.m(dialog);
            }
            break;

            case 2: {
                DownloadListFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$downloadFragment");
                kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1 = fragment.getOnVisibilityChanged();
                // The visibility callback may be unset, and the adapter is still told to select
                // all.
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                DownloadListAdapter adapter = fragment.getAdapter();
                if (adapter != null) {
                    adapter.setAllSelected(true);
                }
            }
            break;

            default:
                DownloadListFragment fragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "$downloadFragment");
                // The default branch covers every mode other than 0, 1 and 2.
                fragment2.notifyHidden();
        }
    }
}
