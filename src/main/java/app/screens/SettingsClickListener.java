/*
 * Dispatches clicks on the settings screen for SettingsActivity, choosing the action from the mode
 * set in the constructor. The modes cover the language helper, the download-folder helper,
 * subscription management in Google Play, closing the screen, and privacy management. The default
 * mode handles the quick-download notification switch. That branch keeps three things consistent:
 * the switch state, the system notification setting and the quick-download preference. When
 * notifications are disabled, it opens a confirm dialog.
 */
package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import app.dialog2.ChooseDownloadFolderDialog;
import app.dialog2.ConfirmDialog;
import app.download2.AppRepositories;
import app.language.LanguageDialog;
import logging.Logger2;
import logging.Logger2.LogSink;
import app.subscription.DialogClickListener;
import app.util2.AnalyticsLogger.LogEventMessage;

import app.databinding.SettingsBindingBase;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingsActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this$0);
                instance.a.zzy("language_click", null);
                LogSink logSink = Logger2.sink;
                // The same event name is also logged to Logger2's sink.
                LogEventMessage logEventMessage = new LogEventMessage("language_click", null);
                logSink.log(logEventMessage);
                // The activity's language helper must be a LanguageDialog, or the cast throws
                // ClassCastException.
                com.android.billingclient.api.v_2.m((LanguageDialog) this$0.getLanguageHelper());
                break;

            case 1:
                SettingsActivity this$02 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                ((ChooseDownloadFolderDialog) this$02.getSubscriptionHelper()).logEventAndDismiss();
                break;

            case 2: {
                Context context = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                // Open subscription management, preferably in the Play Store app.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri parse = Uri.parse("https://play.google.com/store/account/subscriptions");
                    intent.setData(parse);

                    boolean playStore = false;
                    try {
                        // A missing Play Store package makes getApplicationInfo throw. The empty
                        // catch then leaves playStore false, so any app that can view the URL may
                        // handle it.
                        if (context.getPackageManager().getApplicationInfo("com.android.vending", 0) != null) {
                            playStore = true;
                        }
                    } catch (Throwable unused) {
                    }
                    if (playStore) {
                        // Pinning the package sends the link to the Play Store app itself.
                        intent.setPackage("com.android.vending");
                    }

                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If the pinned Play Store cannot open it, the code retries the same URL
                    // without a package. A second failure is only printed.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 3:
                SettingsActivity this$05 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.finish();
                break;

            case 4:
                Context context2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "this$0");
                // Opens the privacy management screen on top of settings.
                Intent it = new Intent(context2, PrivacyManageActivity.class);
                context2.startActivity(it);
                break;

            default: {
                boolean granted;
                SettingsActivity this$03 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$03, "this$0");
                FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(this$03);
                instance2.a.zzy("notification_click", null);
                LogSink logSink2 = Logger2.sink;
                LogEventMessage logEventMessagem = new LogEventMessage("notification_click", null);
                logSink2.log(logEventMessagem);

                SettingsBindingBase binding = this$03.binding;
                if (binding == null) {
                    // binding is set when the activity builds its views. A click before that
                    // throws here.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (!binding.notificationSwitch.isChecked()) {
                    // An unchecked switch turns quick download off with no permission check.
                    AppRepositories.INSTANCE.getQuickDownloadPrefs().setQuickDownload(false);
                } else {
                    // Turning the switch on requires notifications to be enabled for the app at
                    // system level.
                    granted = NotificationManagerCompat.from(this$03).areNotificationsEnabled();
                    if (granted) {
                        SettingsBindingBase binding2 = this$03.binding;
                        if (binding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The switch stays on and the preference is stored as enabled.
                        binding2.notificationSwitch.setChecked(true);
                        AppRepositories.INSTANCE.getQuickDownloadPrefs().setQuickDownload(true);
                    } else {
                        SettingsBindingBase binding3 = this$03.binding;
                        if (binding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The switch is forced back off and the preference is left unchanged until
                        // notifications are allowed.
                        binding3.notificationSwitch.setChecked(false);

                        // Without the system permission, ask the user to grant it first.
                        Context context = this$03;
                        String string = context.getString(R.string.cancel);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.cancel)");
                        String string2 = context.getString(R.string.confirm);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.confirm)");
                        String string3 = context.getString(R.string.need_notification_permission);
                        CharSequence text2 = context.getText(R.string.cancel);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text2, "context.getText(textId)");
                        String messageStr = string3;
                        DialogClickListener dialogClickListener = new DialogClickListener(this$03);
                        CharSequence text = context.getText(R.string.ok);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "context.getText(textId)");
                        // The message asks for the notification permission, with cancel as the
                        // negative text and ok as the positive text. Confirm runs a
                        // DialogClickListener for this activity, and cancel has no listener.
                        ConfirmDialog dialog = new ConfirmDialog(context, messageStr, text2, text);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelListener(null);
                        dialog.setConfirmListener(dialogClickListener);
                        com.android.billingclient.api.v_2.m(dialog);
                    }
                }
                break;
            }
        }
    }
}
