/*
 * Handles menu clicks on the main screen for MainActivity, with the action chosen by the mode set
 * in the constructor. Mode 0 opens the Instagram app if it is installed. Mode 1 opens the left
 * drawer and refreshes its membership banner, banner ads and account profile. Mode 2 opens the VIP
 * page, and any other mode opens the member center. Events are reported through logAnalytics,
 * which sends each one to both Firebase Analytics and Logger2's sink.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;

import java.util.List;

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount;
import selnevia.instagram.video.downloader.photo.data.BannerAdBean;
import app.account.AccountManager;
import app.data.AdLiveDataHolder;
import app.databinding.DrawerBinding;
import app.drawer.MemberHeaderAdapter;
import logging.Logger2;
import logging.Logger2.LogSink;
import app.util2.AnalyticsLogger.LogEventMessage;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                MainActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                boolean hasIns;
                try {
                    // getApplicationInfo throws when the package is absent. The catch turns that,
                    // or any other failure, into false.
                    hasIns = this$0.getPackageManager().getApplicationInfo("com.instagram.android", 0) != null;
                } catch (Throwable e) {
                    hasIns = false;
                }
                if (!hasIns) {
                    // No toast is made while the activity is finishing.
                    if (!this$0.isFinishing()) {
                        Toast makeText = Toast.makeText(this$0, R.string.instagram_app_not_found, 0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, textResId, Toast.LENGTH_SHORT)");
                        app.helpers.AppHelper.fixToastOnApi25(makeText);
                    }
                } else {
                    Intent launchIntentForPackage = this$0.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    try {
                        // An installed package may still have no launcher entry. In that case the
                        // null intent is logged and nothing is started.
                        if (launchIntentForPackage != null) {
                            this$0.startActivity(launchIntentForPackage);
                        } else {
                            LogSink logSink = Logger2.sink;
                            logSink.log(() -> "no launch intent for com.instagram.android");
                        }
                    } catch (Exception e) {
                        LogSink logSink2 = Logger2.sink;
                        logSink2.error(() -> "launch com.instagram.android failed: " + e);
                    }
                }
                // The event is reported whether or not Instagram opened, and the from value is the
                // fixed string shown.
                Bundle bundle = new Bundle();
                bundle.putString("from", "主页");
                logAnalytics(this$0, "ins_open_click", bundle);
                break;
            }

            case 1: {
                MainActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                logAnalytics(this$0, "setting_show", null);
                DrawerBinding binding = this$0.binding;
                // With no binding or drawer, only the profile check below runs.
                if (binding != null) {

                    LeftDrawerLayout2 leftDrawer = binding.leftDrawerContent;
                    if (leftDrawer != null) {
                        MemberHeaderAdapter headerAdapter = leftDrawer.headerAdapter;

                        if (headerAdapter == null) {
                            // An unset headerAdapter throws here, so the drawer's adapter must be
                            // set up before this click.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                            throw null;
                        }
                        MemberHeaderAdapter.HeaderViewHolder headerViewHolder = headerAdapter.getHeaderHolder();
                        if (headerViewHolder != null) {
                            // The header's membership banner is rebound before the drawer opens.
                            headerViewHolder.bindMembershipBanner();
                        }
                        DrawerBinding binding3 = this$0.binding;
                        if (binding3 != null) {
                            DrawerLayout drawerLayout = binding3.drawerLayout;
                            if (drawerLayout != null) {
                                drawerLayout.openDrawer(leftDrawer);
                            }
                        }
                        // Refresh the drawer's banner ads from remote config.
                        try {
                            String json = util2.RemoteConfigManager2.INSTANCE.getString("app_setting_banner_ad", "");
                            // Gson parses the JSON array into BannerAdBean objects. Malformed JSON
                            // throws and is caught below, so the visibility event and profile
                            // check still run.
                            List list = (List) new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<BannerAdBean>>() {}.getType());
                            AdLiveDataHolder.INSTANCE.getBannerAds().setValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A visibility of 0 is View.VISIBLE, so the extra event fires only when
                        // the banner is on screen.
                        boolean z2 = leftDrawer.getBinding().banner.getVisibility() == 0;
                        if (z2) {
                            logAnalytics(this$0, "homepage_setting_show", null);
                        }
                    }
                }

                // This runs on every mode-1 click, even without a binding, but only when a current
                // account exists.
                AccountManager accountManager = AccountManager.INSTANCE;
                UserAccount currentAccount = AccountManager.INSTANCE.getCurrentAccount();
                if (currentAccount != null) {
                    accountManager.checkUpdateProfile(currentAccount);
                }
            }
            break;

            case 2: {
                MainActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // "home" is passed as the source of the VIP page launch.
                VipGuidActivity.Companion.launchVipPage(this$0, "home");
                break;
            }

            default: {
                Activity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                logAnalytics(this$0, "member_center_show", null);

                // This is the only branch that opens an activity of this app directly.
                this$0.startActivity(new Intent(this$0, MemberCenterActivity.class));
                break;
            }
        }
    }

    // Reports the event to Firebase and to the app log.
    private void logAnalytics(Context context, String event, Bundle bundle) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        instance.logEvent(event, bundle);
        LogSink logSink = Logger2.sink;
        LogEventMessage logEventMessage = new LogEventMessage(event, bundle);
        logSink.log(logEventMessage);
    }
}
