/*
 * Handles taps on the account screen, with the integer given at construction picking the action: 0
 * and 1 finish the activity, and any other value adds an account. VIP users are sent to login to
 * add one; other users are sent to the premium page.
 */
package account.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.download.list.InterstitialAds;

import app.screens.BaseActivity;

import app.util2.AnalyticsLogger.LogEventMessage;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity;
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;

import logging.Logger2;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountActivity activity;
    /**
     * Read on every click to pick the action; it cannot change after construction.
     */
    public final int i;

    @Override
    public final void onClick(View view) {
        int i = this.i;
        if (i != 0) {
            if (i != 1) {
                onAddAccountClick(activity);
                return;
            }
            closeActivity(activity);
            return;
        }
        closeActivity(activity);
    }

    /**
     * Each switch branch stores the same activity, so the index only decides which branch onClick
     * takes later.
     */
    public AccountClickListener(AccountActivity accountActivity, int index) {
        i = index;
        switch (index) {
            default:
                activity = accountActivity;
                return;
            case 1: activity = accountActivity;
                return;
            case 2: activity = accountActivity; return;
            case 3: break;
        }
        activity = accountActivity;
    }

    // Premium users go to login to add an account; others are sent to the premium page.
    static void onAddAccountClick(Activity context) {
        if (InterstitialAds.INSTANCE.isVip()) {
            FirebaseAnalytics.getInstance(context).a.zzy("account_click_add", null);
            Logger2.INSTANCE.log(new LogEventMessage("account_click_add", null));
            Intent intent = new Intent(context, LoginActivity.class);
            // The redirect URL is passed explicitly as null, and from_tag carries the value
            // Account.
            intent.putExtra("login_redirect_url", (String) null);
            intent.putExtra("from_tag", "Account");
            context.startActivity(intent);
            // Passing 0 for both animation resources turns off the activity transition animation.
            context.overridePendingTransition(0, 0);
        } else {
            FirebaseAnalytics.getInstance(context).a.zzy("account_click_add_premium", null);
            Logger2.INSTANCE.log(new LogEventMessage("account_click_add_premium", null));
            VipGuidActivity.Companion.launchVipPage(context, "account");
        }
    }

    /**
     * Finishing the activity is the whole close action; nothing is logged for it.
     */
    static void closeActivity(BaseActivity baseActivity) {
        baseActivity.finish();
    }
}
