/*
 * Binds the topic selection layout and passes its views to TabsBinding2: a ConstraintLayout root
 * with a tab strip, a sub-type RecyclerView and ViewPager2, a LinearLayout list, an ExtScrollView,
 * a selected-topics layout and a tip text. Nothing is observed, so the binding's only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public class TopicsTabBinding extends TabsBinding2  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids fill slots 1 to 7 of the eight-slot array; slot 0 is the root.
        viewIdMap.put(R.id.scrollList, 1);
        viewIdMap.put(R.id.tabType, 2);
        viewIdMap.put(R.id.rvSubType, 3);
        viewIdMap.put(R.id.vpSubTypePage, 4);
        viewIdMap.put(R.id.scrollSelected, 5);
        viewIdMap.put(R.id.topSelectedLayout, 6);
        viewIdMap.put(R.id.tvMotifyTip, 7);
    }
    public long mDirtyFlags = -1L;

    public TopicsTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private TopicsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows TabsBinding2's parameters: the RecyclerView from slot 3 comes first and
        // the ViewPager2 from slot 4 last.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[1]
                , (ExtScrollView) bindings[5]
                , (TabLayout) bindings[2]
                , (TopicsSelectedLayout) bindings[6]
                , (TextView) bindings[7]
                , (ViewPager2) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns true from construction until the first executeBindings, since the flag starts at
        // -1 and invalidateAll sets 0x1.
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
        // A rebind pass has no expressions to evaluate, so it only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
