package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binding with no expressions over dialog_choose_sort_item: the turning cover and the speed icon.
 */
public class DialogChooseSortItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvSortTxt;

    public long mDirtyFlags = -1L;

    public DialogChooseSortItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1 ivIcon, 2 tvSortTxt (their binding_N tags).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogChooseSortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivIcon = (ImageView) bindings[1];
        this.tvSortTxt = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static DialogChooseSortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_choose_sort_item, root, attachToRoot);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingIndex, @Nullable Object variable, int rowIndex) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
