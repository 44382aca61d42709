/*
 * Moves a view clear of the status bar for a BaseActivity when run. The constructor used fixes the
 * mode: the owner-first constructor gives mode 0 and the view-first constructor gives mode 1. The
 * comment on run covers what each mode does.
 */
package app.screens;

import android.view.View;

public final class ViewInsetTask implements Runnable {
    public final BaseActivity owner;
    public final View view;
    public final int mode;

    public ViewInsetTask(BaseActivity owner, View view) {
        mode = 0;
        this.owner = owner;
        this.view = view;
    }

    public ViewInsetTask(View view, BaseActivity owner) {
        mode = 1;
        this.view = view;
        this.owner = owner;
    }

    // Mode 0 pushes the view down by a top margin, mode 1 by a top padding, both the status bar height.
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BaseActivity owner = this.owner;
                View view = this.view;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$marginTopView");
                View[] views = {view};
                // ImmersionBar applies the status bar height as a top margin to each view in the
                // array, here just the one view.
                com.gyf.immersionbar.ImmersionBar.setTitleBarMarginTop(owner, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(owner), views);
            }
            break;

            default:
                View view = this.view;
                BaseActivity owner = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$paddingTopView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // Only the top padding is replaced, and the left, right and bottom padding are
                // kept. Running the task twice sets the same value again rather than adding to it.
                view.setPadding(view.getPaddingLeft(), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(owner), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
