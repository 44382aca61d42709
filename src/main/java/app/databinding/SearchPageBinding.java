/*
 * Binds a search page to a SearchViewModel. The page shows a progress bar, a list of user
 * profiles, a flow of tags, and count, action, hint, empty and footer texts whose visibility
 * follows view-model state. Changes arrive three ways: setViewModel sets bit 512, invalidateAll
 * sets bit 1024, and onFieldChange sets bit 1 << id for each observed id 0–8. executeBindings
 * snapshots and clears those bits, then recomputes and writes only the views whose masks overlap
 * the snapshot. Because 512 and 1024 appear in every mask, a new view model or a full invalidation
 * refreshes every view.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.internal.FlowLayout;
import com.google.android.material.tabs.TabLayout;

import instagram.video.downloader.story.saver.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.ViewUtils;
import app.ins.model.InsUserProfile;
import viewmodels.SearchViewModel;

public class SearchPageBinding extends TagFlowBinding {
    /**
     * Indices 11–16 of the mapped array are filled by looking up these ids. Indices 0–10 are the
     * views mapBindings collects from the layout's binding tags, which the constructor then
     * clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clActionBar, 11);
        sViewsWithIds.put(R.id.ivBack, 12);
        sViewsWithIds.put(R.id.etSearch, 13);
        sViewsWithIds.put(R.id.ivClose, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.tvRefresh, 16);
    }

    /**
     * The content container, index 10, is kept here rather than in TagFlowBinding; its visibility
     * follows the observed id 1.
     */
    public final LinearLayout mContentLayout;
    public long mDirtyFlags;
    /**
     * The scroll view, index 8, becomes visible only when the tab position is 1.
     */
    public final ScrollView mScrollView;

    public SearchPageBinding(DataBindingComponent bindingComponent, View view) {
        // 17 covers array indices 0–16.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    private SearchPageBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 9 is the number of observable local fields, matching ids 0–8 that executeBindings
        // registers and onFieldChange handles.
        super(bindingComponent, view, 9, (ConstraintLayout) views[11], (EditText) views[13], (ImageView) views[12], (ImageView) views[14],
                (ContentLoadingProgressBar) views[3], (RecyclerView) views[7], (TabLayout) views[15], (FlowLayout) views[9],
                (TextView) views[6], (TextView) views[5], (TextView) views[16], (TextView) views[1], (TextView) views[2],
                (TextView) views[4]);
        // Every bit starts set, then invalidateAll overwrites the flags with 1024, so the first
        // executeBindings recomputes every view.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        this.mContentLayout = (LinearLayout) views[10];
        this.mContentLayout.setTag(null);
        this.mScrollView = (ScrollView) views[8];
        this.mScrollView.setTag(null);
        // These views are written in executeBindings; clearing their tags removes the binding
        // markers the layout put on them.
        this.progressBar.setTag(null);
        this.rvTags.setTag(null);
        this.flowTags.setTag(null);
        this.tvHint.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvCount.setTag(null);
        this.tvAction.setTag(null);
        this.tvFooter.setTag(null);
        // Tagging the root lets this binding be found again from its view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The model is stored before bit 512 is raised, so the next pass re-reads users, load state
     * and tab position from it. A null model is accepted: every getter call is guarded, and the
     * LiveData registrations become null.
     */
    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        requestRebind();
    }

    /**
     * The view model is read once into a local, so the whole pass uses one reference.
     */
    @Override
    public void executeBindings() {
        SearchViewModel viewModel = mViewModel;
        java.util.List<InsUserProfile> users = null;
        long dirtyFlags;
        // The flags are copied and cleared under the lock. Changes that arrive during the rest of
        // the pass set fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int hintVisibility;
        int stateIsZero;
        int loadingVisibility;
        String countText;
        String actionText;
        int stateIsOne;
        int listVisibility;
        int contentVisibility;
        int scrollVisibility;
        int emptyVisibility;
        // 2047 covers bits 0–10, that is, any observed id plus the view-model and invalidate bits.
        // With none set, every output keeps its default, and no view below is touched, since each
        // write checks a mask inside that range.
        if ((dirtyFlags & 2047) != 0) {
            // 1537 = 1024 + 512 + 1: the hint is recomputed on invalidation, on a new view model
            // or on a change to id 0.
            long hintDirty = dirtyFlags & 1537;
            if (hintDirty != 0) {
                updateLiveDataRegistration(0, null);
                // Id 0 is registered with no LiveData, and safeUnbox turns a null Boolean into
                // false, so the hint resolves to 8 (View.GONE) whenever this block runs.
                boolean showHint = ViewDataBinding.safeUnbox((Boolean) null);
                if (hintDirty != 0) {
                    // Bits from 2048 upward only record which branch was taken. They live in the
                    // local copy and are never written back to mDirtyFlags.
                    dirtyFlags |= showHint ? 1073741824L : 536870912L;
                }
                if (!showHint) {
                    hintVisibility = 8;
                } else {
                    hintVisibility = 0;
                }
            } else {
                hintVisibility = 0;
            }
            // stateIsZero starts at 1 and is cleared below when the tab position is not 0; the
            // else branches reset it to 0.
            stateIsZero = 1;
            // 1538 adds id 1 to the view-model and invalidate bits. The same null registration
            // yields a hidden content layout.
            long contentDirty = dirtyFlags & 1538;
            if (contentDirty != 0) {
                updateLiveDataRegistration(1, null);
                boolean showContent = ViewDataBinding.safeUnbox((Boolean) null);
                if (contentDirty != 0) {
                    dirtyFlags |= showContent ? 16384L : 8192L;
                }
                if (!showContent) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 1540) != 0) {
                // Id 2 tracks the users LiveData. Its current value, possibly null, is handed to
                // the tag list at the end of the pass.
                androidx.lifecycle.LiveData<java.util.List<InsUserProfile>> usersData = viewModel != null ? viewModel.getUsers() : null;
                updateLiveDataRegistration(2, usersData);
                users = usersData != null ? usersData.getValue() : null;
            }
            // Registering null on id 3 leaves nothing observed there. The flow-layout clear
            // guarded by the same mask 1544 still runs on invalidation or a new view model.
            if ((dirtyFlags & 1544) != 0) {
                updateLiveDataRegistration(3, null);
            }
            // 1552 adds id 4, the load-state LiveData.
            long loadingDirty = dirtyFlags & 1552;
            if (loadingDirty != 0) {
                androidx.lifecycle.LiveData<Integer> loadStateData = viewModel != null ? viewModel.getLoadState() : null;
                updateLiveDataRegistration(4, loadStateData);
                // A null model, null LiveData or null value unboxes to 0. For example, state 0
                // gives popular text with the progress bar hidden; state 1 gives search-result
                // text with the progress bar and footer visible; any other value gives
                // search-result text with both hidden.
                int loadingState = ViewDataBinding.safeUnbox(loadStateData != null ? loadStateData.getValue() : null);
                int showProgress;
                if (loadingState == 1) {
                    showProgress = 1;
                } else {
                    showProgress = 0;
                }
                int isPopular;
                if (loadingState == 0) {
                    isPopular = 1;
                } else {
                    isPopular = 0;
                }
                if (loadingDirty != 0) {
                    dirtyFlags |= showProgress != 0 ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 1552) != 0) {
                    long withState;
                    long textBits;
                    if (isPopular != 0) {
                        withState = dirtyFlags | 65536;
                        textBits = 268435456L;
                    } else {
                        withState = dirtyFlags | 32768;
                        textBits = 134217728L;
                    }
                    dirtyFlags = withState | textBits;
                }
                if (showProgress != 0) {
                    loadingVisibility = 0;
                } else {
                    loadingVisibility = 8;
                }
                // Both texts come from the same two string resources; the count and action views
                // differ only in whose Resources object supplies them.
                Resources resources = this.tvCount.getResources();
                countText = isPopular != 0 ? resources.getString(R.string.popular) : resources.getString(R.string.search_result);
                actionText = isPopular != 0 ? this.tvAction.getResources().getString(R.string.popular)
                        : this.tvAction.getResources().getString(R.string.search_result);
            } else {
                actionText = null;
                countText = null;
                loadingVisibility = 0;
            }
            // 1760 covers ids 5, 6 and 7. The tab position from id 5 decides which of the scroll
            // view, tag list, count and action may show.
            if ((dirtyFlags & 1760) != 0) {
                androidx.lifecycle.LiveData<Integer> tabData = viewModel != null ? viewModel.getTabPosition() : null;
                updateLiveDataRegistration(5, tabData);
                int listState = ViewDataBinding.safeUnbox(tabData != null ? tabData.getValue() : null);
                // 1696 is ids 5 and 7 plus 512 and 1024: stateIsOne feeds both the scroll view and
                // the action text.
                if ((dirtyFlags & 1696) != 0) {
                    if (listState == 1) {
                        stateIsOne = 1;
                    } else {
                        stateIsOne = 0;
                    }
                    if ((dirtyFlags & 1568) != 0) {
                        dirtyFlags |= stateIsOne != 0 ? 262144L : 131072L;
                    }
                    if ((dirtyFlags & 1696) != 0) {
                        if (stateIsOne != 0) {
                            dirtyFlags |= 16777216;
                        } else {
                            dirtyFlags |= 8388608;
                        }
                    }
                    // The scroll view is hidden unless the tab position is 1. For example,
                    // position 1 gives 0 (VISIBLE), while position 0 or 2 gives 8 (GONE).
                    if ((dirtyFlags & 1568) != 0 && stateIsOne == 0) {
                        scrollVisibility = 8;
                    } else {
                        scrollVisibility = 0;
                    }
                } else {
                    stateIsOne = 0;
                    scrollVisibility = 0;
                }
                // 1632 is ids 5 and 6 plus 512 and 1024: stateIsZero feeds the tag list and the
                // count text.
                if ((dirtyFlags & 1632) != 0) {
                    if (listState != 0) {
                        stateIsZero = 0;
                    }
                    if ((dirtyFlags & 1568) != 0) {
                        dirtyFlags |= stateIsZero != 0 ? 4194304L : 2097152L;
                    }
                    if ((dirtyFlags & 1632) != 0) {
                        if (stateIsZero != 0) {
                            dirtyFlags |= 67108864;
                        } else {
                            dirtyFlags |= 33554432;
                        }
                    }
                    // The tag list shows only at tab position 0. So position 0 shows only rvTags,
                    // position 1 only the scroll view, and other positions neither.
                    if ((dirtyFlags & 1568) != 0 && stateIsZero == 0) {
                        listVisibility = 8;
                    } else {
                        listVisibility = 0;
                    }
                } else {
                    stateIsZero = 0;
                    listVisibility = 0;
                }
            } else {
                stateIsZero = 0;
                listVisibility = 0;
                stateIsOne = 0;
                scrollVisibility = 0;
            }
            // 1792 adds id 8. Registered with null, its Boolean unboxes to false and tvEmpty
            // resolves to View.GONE.
            long emptyDirty = dirtyFlags & 1792;
            if (emptyDirty != 0) {
                updateLiveDataRegistration(8, null);
                boolean showEmpty = ViewDataBinding.safeUnbox((Boolean) null);
                if (emptyDirty != 0) {
                    dirtyFlags |= showEmpty ? 4096L : 2048L;
                }
                emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = 0;
            }
        } else {
            actionText = null;
            countText = null;
            hintVisibility = 0;
            stateIsZero = 0;
            loadingVisibility = 0;
            listVisibility = 0;
            stateIsOne = 0;
            contentVisibility = 0;
            scrollVisibility = 0;
            emptyVisibility = 0;
        }
        boolean showCount;
        // Bit 67108864 (1 << 26) was set above only when mask 1632 matched and the tab position
        // was 0. So id 6 is read only in that case; otherwise showCount stays false.
        if ((dirtyFlags & 67108864) != 0) {
            updateLiveDataRegistration(6, null);
            showCount = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            showCount = false;
        }
        boolean showAction;
        // Likewise bit 16777216 (1 << 24) is set only for tab position 1 under mask 1696.
        if ((dirtyFlags & 16777216) != 0) {
            updateLiveDataRegistration(7, null);
            showAction = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            showAction = false;
        }
        long actionDirty = dirtyFlags & 1696;
        int actionVisibility;
        // The action text can show only when the tab position is 1 and id 7's flag is true; either
        // failing gives 8 (GONE).
        if (actionDirty != 0) {
            if (stateIsOne == 0) {
                showAction = false;
            }
            if (actionDirty != 0) {
                dirtyFlags |= showAction ? 4294967296L : 2147483648L;
            }
            if (!showAction) {
                actionVisibility = 8;
            } else {
                actionVisibility = 0;
            }
        } else {
            actionVisibility = 0;
        }
        long countDirty = dirtyFlags & 1632;
        int countVisibility;
        // The count text likewise needs tab position 0 and a true flag from id 6.
        if (countDirty != 0) {
            if (stateIsZero == 0) {
                showCount = false;
            }
            if (countDirty != 0) {
                dirtyFlags |= showCount ? 1048576L : 524288L;
            }
            countVisibility = showCount ? View.VISIBLE : View.GONE;
        } else {
            countVisibility = 0;
        }
        // Each view is written only when its mask overlaps the snapshot, so unrelated changes
        // leave it untouched.
        if ((dirtyFlags & 1538) != 0) {
            this.mContentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 1568) != 0) {
            this.mScrollView.setVisibility(scrollVisibility);
            this.rvTags.setVisibility(listVisibility);
        }
        // The progress bar and footer share one visibility, so both appear only while the load
        // state is 1.
        if ((1552 & dirtyFlags) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.tvCount, countText);
            TextViewBindingAdapter.setText(this.tvAction, actionText);
            this.tvFooter.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 1540) != 0) {
            // The current users list, which may be null, goes to ViewUtils.setListItems for the
            // tag list.
            ViewUtils.setListItems(this.rvTags, users);
        }
        if ((dirtyFlags & 1544) != 0) {
            // Clears the tag views of the flow layout
            ViewGroup flowLayout = this.flowTags;
            int defaultValue = ViewUtils.DEFAULT_VALUE;
            // checkNotNull throws if the flow layout field is null, before removeAllViews runs.
            Intrinsics.checkNotNull(flowLayout, "flowLayout");
            flowLayout.removeAllViews();
        }
        if ((1537 & dirtyFlags) != 0) {
            this.tvHint.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 1792) != 0) {
            this.tvEmpty.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 1632) != 0) {
            this.tvCount.setVisibility(countVisibility);
        }
        if ((1696 & dirtyFlags) != 0) {
            this.tvAction.setVisibility(actionVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * 1024 is the invalidate bit. It is part of every mask, so the pass that requestRebind
     * schedules recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Each local id 0–8 maps to bit 1 << id. Only fieldId 0 is accepted; any other fieldId returns
     * false without marking anything. A true result tells the base class that the binding is
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // For example, a change on id 4, the load state, sets bit 16. That matches mask 1552,
            // so the next pass refreshes the progress bar, the footer and both texts.
            case 4: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Ids outside 0–8 are never registered by this binding and are ignored.
            default:
                return false;
        }
    }

}
