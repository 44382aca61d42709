/*
 * Handles the two buttons of the link-copy confirm dialog that ActionRunnable builds. Both buttons
 * dismiss the dialog. The confirm button also scrolls the activity's view pager back to page 0.
 */
package browser;

import android.content.DialogInterface;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.DrawerBinding;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BrowserJsHolder holder;

    public DialogClickListener(BrowserJsHolder browserJsHolder, int i) {
        this.type = i;
        this.holder = browserJsHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // ActionRunnable passes type 0 for cancel and 1 for confirm, and any type other than 0
        // behaves as confirm.
        switch (this.type) {
            case 0: {
                BrowserJsHolder holder = this.holder;
                holder.dismissSelectDialog();
                return;
            }
            default: {
                BrowserJsHolder holder = this.holder;
                holder.dismissSelectDialog();
                // Go back to the first page
                DrawerBinding drawerBinding = holder.activity.binding;
                if (drawerBinding != null) {
                    ViewPager2 pager = drawerBinding.viewPager;
                    if (pager != null) {
                        // The true argument animates the scroll to page 0, and nothing happens if
                        // the binding or pager is null.
                        pager.setCurrentItem(0, true);
                    }
                }
                return;
            }
        }
    }
}
