/*
 * Binds the guide screen layout and hands its views to EditBinding as fields: a ConstraintLayout
 * root holding step panels, share rows, a URL EditText with paste and download texts, and a
 * centering Guideline. Nothing is observed, so the only state is a dirty flag that marks a full
 * rebind as pending until executeBindings resets it. Views are located once, when the constructor
 * runs mapBindings over the inflated root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class GuideStepsBinding extends EditBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids map to slots 1 to 15 of a 16-slot array; slot 0 is the root, which needs no id
        // entry.
        viewIdMap.put(R.id.clStep1, 1);
        viewIdMap.put(R.id.llShare, 2);
        viewIdMap.put(R.id.llShareCopy, 3);
        viewIdMap.put(R.id.llShareMessages, 4);
        viewIdMap.put(R.id.llShareMessenger, 5);
        viewIdMap.put(R.id.tvStep2, 6);
        viewIdMap.put(R.id.ivStep2, 7);
        viewIdMap.put(R.id.ivStep1, 8);
        viewIdMap.put(R.id.tvStep1, 9);
        viewIdMap.put(R.id.tvGuideTitle2, 10);
        viewIdMap.put(R.id.tvGuideStoryTips, 11);
        viewIdMap.put(R.id.etInsUrl, 12);
        viewIdMap.put(R.id.tvPaste, 13);
        viewIdMap.put(R.id.tvDownload, 14);
        viewIdMap.put(R.id.hCenter, 15);
    }
    /**
     * A value of -1 marks everything dirty until the constructor's invalidateAll lowers it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public GuideStepsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private GuideStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered. The views follow
        // EditBinding's parameter order, so the EditText from slot 12 is the second argument and
        // the Guideline from slot 15 the third.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[12]
                , (Guideline) bindings[15]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[14]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[13]
                , (AppCompatTextView) bindings[9]
                , (TextView) bindings[6]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does, since no expression writes to a view.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
