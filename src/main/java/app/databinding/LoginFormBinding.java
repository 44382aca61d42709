/*
 * Concrete binding for the LoginContentBinding layout, with no variables or observed fields. Its
 * id table assigns slots one to eight, starting with the why-login text at 1. mapBindings fills a
 * nine-slot array whose slot 0 is the root ConstraintLayout. The private constructor reorders
 * slots into the parent's argument order: slot 7, the login row, goes first and slot 1, the
 * why-login text, goes last. Rebinding only moves a dirty flag between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.TranslateTextView;

public class LoginFormBinding extends LoginContentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWhyLogin, 1);
        sViewsWithIds.put(R.id.ivLoginPic, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.tvMessage1, 4);
        sViewsWithIds.put(R.id.tvMessage2, 5);
        sViewsWithIds.put(R.id.tvMessage3, 6);
        sViewsWithIds.put(R.id.flLoginIns, 7);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 8);
    }

    /**
     * Follows the same -1, 1, 0 cycle as the other flag-only bindings and stays pending from
     * construction until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 9 must stay one above the highest id slot, 8, so that tvPrivacyPolicy gets
        // a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[2]
                , (TranslateTextView) bindings[3]
                , (TranslateTextView) bindings[4]
                , (TranslateTextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered with this binding.
        switch (fieldId) {
            default:
                return false;
        }
    }
}
