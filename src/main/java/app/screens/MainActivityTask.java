/*
 * Runs one of two deferred jobs for MainActivity, chosen by the mode fixed at construction. Mode 0
 * asks checkClipboard whether the clipboard holds a new Instagram link for the home fragment, and
 * if so moves the main pager to its first page. Any other mode logs a check and may show the
 * recommend-friend dialog. That dialog is gated by the common_sp preferences and the AutoShowState
 * singleton. checkClipboard compares against the home fragment's URL field and last parsed link,
 * so it sees those as they stand when the task runs.
 */
package app.screens;

import android.content.Context;
import android.text.Editable;

import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.regex.Pattern;

import app.databinding.DrawerBinding;
import app.dialog.AutoShowState;
import app.dialog.CheckDownloadAutoShowLog;
import app.dialog.CheckDownloadTimesLog;
import app.dialog2.RecommendFriendDialog;
import app.download.list.InterstitialAds;
import logging.Logger2;
import logging.Logger2.LogSink;
import app.main.HomeTabsController;
import app.util2.ClipboardReader;
import browser2.InstagramHomeFragment;
import instagram.url.InstagramUrlKtKt;

public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                HomeTabsController tabsController = this$0.homeTabs;
                boolean showTipView = false;
                // showTipView stays false when the tabs controller or its home fragment is
                // missing, and the pager is then left alone.
                if (tabsController != null) {
                    InstagramHomeFragment homeFragment = tabsController.getHomeFragment();
                    if (homeFragment == null) {
                    } else {
                        if (checkClipboard(homeFragment)) {
                            showTipView = true;
                        }
                    }
                }
                if (showTipView) {
                    DrawerBinding drawerBinding = this$0.binding;
                    ViewPager2 pager = null;
                    if (drawerBinding != null) {
                        pager = drawerBinding.viewPager;
                    }
                    if (pager != null) {
                        // Item 0 is the pager's first page.
                        pager.setCurrentItem(0);
                    }
                }
                break;

            default:
                Context context = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                LogSink logSink = Logger2.sink;
                logSink.log(CheckDownloadAutoShowLog.INSTANCE);
                // Offer the recommend dialog once, after five downloads.
                if (!AutoShowState.INSTANCE.getHasAutoShow()) {
                    // Opens the preferences with mode 0, which is private. A count never written
                    // reads as 0.
                    int times = context.getSharedPreferences("common_sp", 0).getInt("recommend_download_times", 0);
                    // Example: a count of 4 shows nothing. A count of 7 with the tip flag unset
                    // shows the dialog. The flag written next blocks later showings, even after
                    // the app restarts.
                    if (times >= 5 && !context.getSharedPreferences("common_sp", 0).getBoolean("recommend_download_tip", false)) {
                        logSink.log(new CheckDownloadTimesLog(times));
                        // The flag is stored before the dialog is shown. apply writes it to disk
                        // asynchronously.
                        context.getSharedPreferences("common_sp", 0).edit().putBoolean("recommend_download_tip", true).apply();
                        com.android.billingclient.api.v_2.m(new RecommendFriendDialog(context, "download"));
                        // With this in-memory flag set, later runs skip even the preference reads,
                        // for as long as the singleton keeps its value.
                        AutoShowState.INSTANCE.setHasAutoShow(true);
                    }
                }
        }
    }

    // True when the clipboard holds a new Instagram link that is neither typed in nor parsed yet.
    private boolean checkClipboard(InstagramHomeFragment homeFragment) {
        Context context = homeFragment.getContext();
        // A fragment with no context never reports a link.
        if (context == null) return false;

        CharSequence readClipboard = ClipboardReader.INSTANCE.readClipboard(context);
        String str = "";
        // A null clipboard is treated as empty text, so the URL pattern below fails for it.
        if (readClipboard != null && (str = readClipboard.toString()) == null) {
            str = "";
        }
        Editable text = homeFragment.getBinding().etInsUrl.getText();
        // Clipboard text already typed in the URL field does not count as new. A null field
        // compares unequal to any clipboard text.
        boolean z = !kotlin.jvm.internal.Intrinsics.areEqual(text != null ? text.toString() : null, str);
        if (z) {
            boolean z2 = !kotlin.jvm.internal.Intrinsics.areEqual(homeFragment.getLastParseLink(), str);
            if (z2) {
                boolean z3 = Pattern.compile("https?://.*instagram\\.com/.*").matcher(str).matches();
                if (z3) {
                    boolean z4 = InstagramUrlKtKt.isHomepage(str);
                    // Homepage links are rejected, and so are links that InterstitialAds reports
                    // as duplicates.
                    if (z4 || InterstitialAds.INSTANCE.checkDuplicate(str)) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

}
