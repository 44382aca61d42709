/*
 * A single dialog click listener that dispatches on kind, which is set by one of five constructors
 * together with the target it casts. Kind 0 clears a privacy activity's cache, and kind 1 opens
 * the app's store page. Kind 2 acts on an account adapter's delete dialog, and kind 3
 * batch-deletes the checked download tasks. The default case, which kind 4 reaches, opens the
 * app's notification settings. Failures in the intent-based cases are caught and printed rather
 * than crashing the click.
 */
package app.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import coroutine.AppScope;

import app.download.list.DeleteTasksCoroutineKt;
import app.download.list.DownloadListAdapter;
import app.download.list.DownloadListFragment;

import com.android.billingclient.api.v_2;
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import java.util.ArrayList;

import account.ui.AccountListAdapter;
import app.audio.extract.AudioExtractor;
import app.dialog2.ConfirmDialog;
import app.dialog2.ProgressDialog;
import app.util2.AnalyticsLogger.LogEventMessage;
import app.helpers.AppHelper;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import task.DownloadTask2;
import app.versioncontrol.ViewModelHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // selects which dialog action runs
    public final int kind;
    /**
     * Object that the chosen action works on; its runtime type must match the constructor that set
     * kind.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PrivacyManageActivity privacyManageActivity = (PrivacyManageActivity) target;
                int pageId = PrivacyManageActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(privacyManageActivity, "this$0");
                privacyManageActivity.doClearCache();
                return;
            case 1:
                Context context = (Context) target;
                ViewModelHolder holder = ViewModelHolder.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "$context");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The package name of the given context is appended to the store URL, so the
                    // page shown is for whichever app owns that context.
                    intent.setData(Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", context.getPackageName())));
                    boolean supportGooglePlay = false;
                    // Checks whether the Play Store package is installed. getApplicationInfo
                    // throws when it is absent, and the empty catch leaves supportGooglePlay
                    // false, so the VIEW intent goes to any handler for the URL.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        if (packageManager.getApplicationInfo("com.android.vending", 0) != null) {
                            supportGooglePlay = true;
                        }
                    } catch (Throwable th) {
                    }
                    if (supportGooglePlay) {
                        // Pins the intent to the Play Store app so the page opens there rather
                        // than in a browser.
                        intent.setPackage("com.android.vending");
                    }
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                AccountListAdapter accountListAdapter = (AccountListAdapter) target;
                Intrinsics.checkNotNullParameter(accountListAdapter, "this$0");
                ConfirmDialog confirmDialog = accountListAdapter.deleteDialog;
                // Without a delete dialog held by the adapter, the click does nothing.
                if (confirmDialog != null) {
                    v_2.d(confirmDialog);
                    return;
                }
                return;
            case 3:
                DownloadListFragment downloadListFragment = (DownloadListFragment) target;
                int defaultIndex = DownloadListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(downloadListFragment, "this$0");
                // The dialog is dismissed before any deletion work starts.
                dialogInterface.dismiss();
                Context context2 = downloadListFragment.getContext();
                if (context2 != null) {
                    // The batch-delete event goes to both Firebase and Logger2, and only when the
                    // fragment still has a context.
                    FirebaseAnalytics.getInstance(context2).a.zzy("action_file_batch_delete", null);
                    Logger2.INSTANCE.log(new LogEventMessage("action_file_batch_delete", null));
                }
                DownloadListAdapter downloadListAdapter = downloadListFragment.getAdapter();
                Iterable<?> taskList;
                ArrayList<DownloadTask2> list;
                // The list stays null when there is no adapter or task list; deletion is then
                // skipped, but notifyHidden still runs below.
                if (downloadListAdapter != null && (taskList = downloadListAdapter.getTaskList()) != null) {
                    list = new ArrayList<>();
                    for (Object obj2 : taskList) {
                        // Only tasks flagged as checked are collected. For example, if 22 of 25
                        // tasks are checked, the list size is 22, which is over 20, so the
                        // progress dialog is shown.
                        if (((DownloadTask2) obj2).checked) {
                            list.add((DownloadTask2) obj2);
                        }
                    }
                } else {
                    list = null;
                }
                if (list != null) {
                    // large batches show a progress dialog while deleting
                    if (list.size() > 20) {
                        Context context3 = downloadListFragment.getContext();
                        if (context3 != null) {
                            // The progress dialog is created once and reused by later batches.
                            if (downloadListFragment.getDialog() == null) {
                                String string = downloadListFragment.getString(R.string.deleting);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.deleting)");
                                downloadListFragment.setDialog(new ProgressDialog(context3, string, true));
                            }
                            ProgressDialog loadingDialog = downloadListFragment.getDialog();
                            if (loadingDialog != null) {
                                v_2.m(loadingDialog);
                            }
                        }
                    }
                    Context context1 = downloadListFragment.getContext();
                    if (context1 != null) {
                        final ArrayList<DownloadTask2> deleting = list;
                        // Deletion runs as a coroutine in AppScope, so the click returns at once
                        // and the audio cleanup loop below does not wait for it.
                        kotlinx.coroutines.BuildersKt.launch(AppScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { DeleteTasksCoroutineKt.deleteTasks(context1, deleting); return kotlin.Unit.INSTANCE; });
                    }
                    // Runs even when there was no context to launch deletion. Audio tasks also
                    // drop their source key from AudioExtractor's task map.
                    for (DownloadTask2 downloadTask2 : list) {
                        if (Intrinsics.areEqual(downloadTask2.mediaInfo.type, "audio")) {
                            AudioExtractor audioExtractor = AudioExtractor.INSTANCE;
                            audioExtractor.getTasks().remove(downloadTask2.mediaInfo.source);
                        }
                    }
                }
                downloadListFragment.notifyHidden();
                return;
            default:
                final SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int settingsPageId = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                try {
                    Intent intent2 = new Intent();
                    // API 26 and later take the package through the platform's EXTRA_APP_PACKAGE
                    // key; older releases use the "app_package" and "app_uid" extras with the same
                    // action.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent2.putExtra("android.provider.extra.APP_PACKAGE", settingsActivity.getPackageName());
                    } else {
                        intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent2.putExtra("app_package", settingsActivity.getPackageName());
                        intent2.putExtra("app_uid", settingsActivity.getApplicationInfo().uid);
                    }
                    settingsActivity.startActivity(intent2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // If the settings screen cannot be opened, a message is produced only while
                    // the activity is not finishing.
                    if (!settingsActivity.isFinishing()) {
                        int messageId = R.string.need_notification_permission;
                        // Duration 0 is Toast.LENGTH_SHORT; the toast is handed to
                        // AppHelper.fixToastOnApi25 rather than shown here.
                        Toast makeText = Toast.makeText(settingsActivity, messageId, 0);
                        Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, textResId, Toast.LENGTH_SHORT)");
                        AppHelper.fixToastOnApi25(makeText);
                        return;
                    }
                    return;
                }
        }
    }

    public DialogClickListener(PrivacyManageActivity privacyManageActivity) {
        this.kind = 0;
        this.target = privacyManageActivity;
    }

    /**
     * Any Context works here; its package name picks the store page to open.
     */
    public DialogClickListener(Context context) {
        this.kind = 1;
        this.target = context;
    }

    public DialogClickListener(AccountListAdapter accountListAdapter) {
        this.kind = 2;
        this.target = accountListAdapter;
    }

    public DialogClickListener(DownloadListFragment downloadListFragment) {
        this.kind = 3;
        this.target = downloadListFragment;
    }

    public DialogClickListener(SettingsActivity settingsActivity) {
        this.kind = 4;
        this.target = settingsActivity;
    }
}
