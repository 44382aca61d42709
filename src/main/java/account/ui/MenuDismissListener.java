/*
 * Dismiss callback for the delete popup opened from an account row; it hides the row divider that
 * showMoreMenu made visible, so the row returns to its normal look.
 */
package account.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final AccountListAdapter.AccountViewHolder holder;

    @Override
    public final void onDismiss() {
        hideMoreMask(holder);
    }

    public MenuDismissListener(AccountListAdapter.AccountViewHolder viewHolder) {
        holder = viewHolder;
    }

    static void hideMoreMask(AccountListAdapter.AccountViewHolder holder) {
        holder.binding.vDivider.setVisibility(View.GONE);
    }
}
