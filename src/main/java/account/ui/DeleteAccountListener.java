/*
 * Runs when the delete confirmation is clicked: it passes the adapter's stored delete dialog to
 * v_2.d, reports the completed deletion to analytics when a context exists, removes the account
 * through AccountManager and then refreshes the list.
 */
package account.ui;

import android.content.Context;
import android.content.DialogInterface;

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount;

import app.account.AccountManager;

import app.dialog2.ConfirmDialog;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger2;

import analytics.EventReporter;

public final class DeleteAccountListener implements DialogInterface.OnClickListener {
    public final UserAccount userAccount;
    public final AccountListAdapter owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        deleteAccount(owner, userAccount);
    }

    public DeleteAccountListener(AccountListAdapter adapter, UserAccount u) {
        owner = adapter;
        userAccount = u;
    }

    static void deleteAccount(AccountListAdapter adapter, UserAccount uaccount) {
        ConfirmDialog d = adapter.deleteDialog;
        if (d != null) {
            v_2.d(d);
        }
        Context context = adapter.context;
        if (context != null) {
            FirebaseAnalytics.getInstance(context).a.zzy("account_click_delete_complete", null);
            EventReporter.report("account_click_delete_complete", null, Logger2.INSTANCE);
        }

        AccountManager.INSTANCE.removeAccount(uaccount);
        // The whole list is refreshed, not a single row.
        adapter.notifyDataSetChanged();
    }
}
