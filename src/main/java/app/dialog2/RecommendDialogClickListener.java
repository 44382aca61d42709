/*
 * Click handler for RecommendFriendDialog. Kind 0 only passes the dialog to
 * billingclient.api.v_2.d. Any other kind is the confirm action: it logs
 * "recommend_dialog_confirm" with the dialog's from value and formats recommend_friend_desc with
 * the app name and a store link. It then opens the system share chooser for that plain-text
 * message before making the same v_2.d call.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import java.util.Arrays;

import app.util2.AnalyticsLogger;
import logging.Logger2;

public final class RecommendDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final RecommendFriendDialog dialog;

    @Override
    public final void onClick(View view) {
        switch ((int) this.kind) {
            case 0: {
                RecommendFriendDialog recommendFriendDialog = this.dialog;
                com.android.billingclient.api.v_2.d(recommendFriendDialog);
                return;
            }
            default: {
                RecommendFriendDialog recommendFriendDialog2 = this.dialog;
                Context context = recommendFriendDialog2.getContext();
                Bundle bundle = new Bundle();
                // The from value tells the analytics event where the dialog was opened from and is
                // sent as it is, even if null.
                bundle.putString("from", recommendFriendDialog2.getFrom());
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).a.zzy("recommend_dialog_confirm", bundle);
                    Logger2.Companion.log(new AnalyticsLogger.LogEventMessage("recommend_dialog_confirm", bundle));
                }
                Context context2 = recommendFriendDialog2.getContext();
                String string = context2.getString(R.string.app_name);
                String string2 = context2.getString(R.string.recommend_friend_desc);
                Object[] objArr = {string, "https://play.google.com/store/apps/details?id=com.example.app&source=appInnerShare"};
                // The description's placeholders receive the app name first and the store link
                // second; a format string that needs more arguments than these two throws at this
                // call.
                String format = String.format(string2, Arrays.copyOf(objArr, objArr.length));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", format);
                intent.putExtra("android.intent.extra.TITLE", context2.getString(R.string.share_app));
                intent.setType("text/plain");
                // createChooser shows the picker under the share_app title instead of opening a
                // default sharing app directly.
                context2.startActivity(Intent.createChooser(intent, context2.getString(R.string.share_app)));
                // Both branches end with the same v_2.d call, so confirming does everything kind 0
                // does plus the share.
                com.android.billingclient.api.v_2.d(recommendFriendDialog2);
            }
        }
    }

    public RecommendDialogClickListener(RecommendFriendDialog dialog, int listener_kind) {
        kind = listener_kind;
        this.dialog = dialog;
    }
}
