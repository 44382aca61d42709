/*
 * Binds a welcome layout to a PermissionViewModel: its getPermissionGranted LiveData decides
 * whether three views are shown. Dirty bits are 1 for a LiveData change, 2 for setItem and 4 for
 * invalidateAll. executeBindings takes and clears them under the lock; when any bit is set, it
 * re-reads the LiveData, re-registers it as local field 0 and applies one visibility to all three
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.permission.PermissionViewModel;

import instagram.video.downloader.story.saver.R;

public class WelcomeBinding
        extends ShareDialogBinding {


    /**
     * The map starts at slot 4 because slots 1 to 3 hold views found through binding tags, the
     * three whose tags are cleared in the constructor; with slot 0 for the root, that gives 10
     * slots in all.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivTopPic, 4);
        viewIdMap.put(R.id.tvWelcome, 5);
        viewIdMap.put(R.id.tvPrivacyPolicy, 6);
        viewIdMap.put(R.id.tvContinue, 7);
        viewIdMap.put(R.id.tvLater, 8);
        viewIdMap.put(R.id.guideLine, 9);
    }

    /**
     * Taken from slot 2, which the id map does not cover; executeBindings sets its visibility.
     */
    public final ImageView ivIcon;
    public long dirtyFlags = -1L;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 for the single LiveData observed under id 0.
        super(bindingComponent, root, 1, (Guideline) bindings[9], (ImageView) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        llMenu.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);
        tvAction.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        int iconVisibilityVal = 0;
        PermissionViewModel vm = mItem;
        final boolean iconVisibilityVal2;

        // Mask 7 covers all three bits, so a LiveData change, a new item or a full invalidation
        // each re-evaluates the visibility.
        if ((7L & flags) != 0L) {
            LiveData<Boolean> iconVisibility2 = vm != null ? vm.getPermissionGranted() : null;
            updateLiveDataRegistration(0, iconVisibility2);
            // A null item, LiveData or value unboxes to false, so the three views stay VISIBLE
            // until the LiveData holds true.
            iconVisibilityVal2 = ViewDataBinding.safeUnbox(iconVisibility2 != null ? iconVisibility2.getValue() : null);

            // true gives INVISIBLE, which hides the views but keeps their space; false gives
            // VISIBLE.
            iconVisibilityVal = iconVisibilityVal2 ? View.INVISIBLE : View.VISIBLE;
            if ((7L & flags) != 0L) {
                long mask = iconVisibilityVal2 ? 16L : 8L;
                flags |= mask;
            }
        }

        if ((7L & flags) != 0L) {
            llMenu.setVisibility(iconVisibilityVal);
            this.ivIcon.setVisibility(iconVisibilityVal);
            tvAction.setVisibility(iconVisibilityVal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough because mask 7 includes it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return onChangeItemLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemLiveData(LiveData<Boolean> s, int fieldId) {
        // Only fieldId 0 sets bit 1 and reports a change; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setItem with a model whose LiveData holds true sets bit 2 in dirtyFlags, and the
     * next executeBindings makes llMenu, ivIcon and tvAction INVISIBLE.
     */
    @Override
    public void setItem(PermissionViewModel item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
