/*
 * Handles the per-row buttons in the account list, with an integer chosen at construction picking
 * the action: 0 switches to or logs out of the row's account, 1 opens a rename dialog, and any
 * other value opens a delete popup under the row's right icon. Each action reads the account from
 * the view holder and does nothing when it is null. The adapter holds the currently open rename
 * dialog and delete popup, so opening a new one first dismisses the earlier one. Analytics events
 * are sent only when the adapter has a context.
 */
package account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount;

import app.account.AccountManager;

import app.dialog2.DeleteAccountPopup;
import app.dialog2.RenameDialog;

import app.util2.AnalyticsLogger.LogEventMessage;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Objects;

import logging.Logger2;

public final class AccountMenuListener implements View.OnClickListener {
    public final AccountListAdapter.AccountViewHolder holder;
    public final int i;
    public final AccountListAdapter owner;

    @Override
    public final void onClick(View view) {
        switch (i) {
            case 0:
                switchAccount(holder, owner);
                return;
            case 1:
                renameAccount(holder, owner);
                return;
            default:
                showMoreMenu(holder, owner);
                break;
        }
    }

    /**
     * Every branch stores the same holder and adapter; the index only steers onClick.
     */
    public AccountMenuListener(AccountListAdapter.AccountViewHolder viewholder, AccountListAdapter adapter, int index) {
        i = index;
        switch (index) {
            default:
                holder = viewholder;
                owner = adapter;
                return;
            case 1:
                holder = viewholder;
                owner = adapter;
                return;
            case 2: break;
        }
        holder = viewholder;
        owner = adapter;
    }

    static void renameAccount(AccountListAdapter.AccountViewHolder holder, AccountListAdapter adapter) {
        UserAccount uaccount;
        UserAccount u = holder.account;
        if (u != null) {
            Context context = adapter.context;
            if (context != null) {
                FirebaseAnalytics.getInstance(context).a.zzy("account_click_rename", null);
                Logger2.INSTANCE.log(new LogEventMessage("account_click_rename", null));
            }
            // Only one rename dialog stays open: the previous one kept on the adapter is dismissed
            // before the new one replaces it.
            Dialog pop = ((AccountListAdapter)adapter).onAccountClick;
            if (pop != null) {
                pop.dismiss();
            }

            RenameDialog d = new RenameDialog(adapter.context, u.getTag());
            adapter.onAccountClick = d;
            uaccount = u;
            // The action gets the tag as it was before editing, along with the account and the
            // adapter.
            RenameAccountAction action = new RenameAccountAction(uaccount, uaccount.getTag(), adapter);
            d.setOnConfirm(action);
            v_2.m(d);
        }
    }

    static void showMoreMenu(AccountListAdapter.AccountViewHolder holder, AccountListAdapter adapter) {
        UserAccount u = holder.account;
        if (u != null) {
            Context context = adapter.context;
            if (context != null) {
                FirebaseAnalytics.getInstance(context).a.zzy("account_click_more", null);
                Logger2.INSTANCE.log(new LogEventMessage("account_click_more", null));
            }
            // The divider shown here is hidden again by MenuDismissListener when the popup closes.
            holder.binding.vDivider.setVisibility(View.VISIBLE);

            View anchor = holder.binding.ivRightIcon;
            MenuDismissListener l = new MenuDismissListener(holder);

            // The same single-instance rule as the rename dialog, using the adapter's popup slot
            // instead.
            PopupWindow pop = adapter.onMoreClick;
            if (pop != null) {
                pop.dismiss();
            }

            DeleteAccountPopup window = new DeleteAccountPopup(adapter.context);
            adapter.onMoreClick = window;
            DeleteAccountAction action = new DeleteAccountAction(((AccountListAdapter)adapter), u);
            window.setOnConfirm(action);
            window.setOnDismissListener(l);
            // The horizontal offset stays 0 for right-to-left locales, where
            // getLayoutDirectionFromLocale returns 1.
            int i = 0;

            // In left-to-right layouts the 200dp menu is shifted to end at the anchor's right edge.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != 1) {
                i = anchor.getWidth();

                Context context2 = adapter.context;
                Resources r = context2.getResources();
                float f = r.getDisplayMetrics().density;
                // Example: a 48px-wide icon at density 2.0 gives 48 - (int)400.5 = 48 - 400 =
                // -352px.
                i -= (int)(f * 200.0f + 0.5f);
            }

            Context context3 = adapter.context;
            Resources r2 = context3.getResources();
            // 6dp is converted to pixels with rounding; at density 2.0 this is (int)12.5 = 12px.
            int yOffset = (int)(r2.getDisplayMetrics().density * 6.0f + 0.5f);
            // 8388611 is Gravity.START, so the x offset is measured from the anchor's start edge.
            window.showAsDropDown(anchor, i, yOffset, 8388611);
        }
    }

    // Tapping the current account logs it out; tapping another one switches to it.
    static void switchAccount(AccountListAdapter.AccountViewHolder holder, AccountListAdapter adapter) {
        UserAccount u = holder.account;
        if (u != null) {
            // Objects.equals also accepts a null current account, which never matches the non-null
            // row account.
            if (Objects.equals(AccountManager.INSTANCE.getCurrentAccount(), u)) {
                Context context = adapter.context;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).a.zzy("account_logout", null);
                    Logger2.INSTANCE.log(new LogEventMessage("account_logout", null));
                }
                // Clearing the current account with null is the logout path.
                AccountManager.INSTANCE.setCurAccount(null, true);
            } else {
                Context context2 = adapter.context;
                if (context2 != null) {
                    FirebaseAnalytics.getInstance(context2).a.zzy("account_switch_account", null);
                    Logger2.INSTANCE.log(new LogEventMessage("account_switch_account", null));
                }
                AccountManager.INSTANCE.setCurAccount(u, true);
            }
        }
    }
}
