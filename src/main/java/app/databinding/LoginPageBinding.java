/*
 * Concrete binding for a ConstraintLayout-rooted layout with eleven id-mapped views, among them a
 * TabLayout, a ViewPager2 and a FrameLayout with id flLogin. The public constructor collects them
 * with mapBindings, and the private one hands them to PageLayoutBinding. Since there are no
 * variables or expressions, mDirtyFlags only marks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class LoginPageBinding extends PageLayoutBinding {
    /**
     * Slot 0 is the root and llTop through flLogin take slots 1 to 11, so the array has 12
     * entries.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vpPage, 6);
        sViewsWithIds.put(R.id.tvDownload, 7);
        sViewsWithIds.put(R.id.llBottom, 8);
        sViewsWithIds.put(R.id.tvRemain, 9);
        sViewsWithIds.put(R.id.tvAdd, 10);
        sViewsWithIds.put(R.id.flLogin, 11);
    }

    public LoginPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private LoginPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow PageLayoutBinding's alphabetical parameter order, so slots are taken as
        // 11, 2, 8, 1, 5, 10, 4, 7, 9, 3, 6; the casts require llTop (slot 1) to be a
        // RelativeLayout and llBottom (slot 8) a LinearLayout.
        super(bindingComponent, view, 0, (FrameLayout) bindings[11], (RtlCompatImageView) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[1], (TabLayout) bindings[5], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (ViewPager2) bindings[6]);
        // invalidateAll() below replaces this with 2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flags, after which
            // hasPendingBindings() reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit here is 2, not 1. Any non-zero value makes hasPendingBindings()
            // report pending work.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
