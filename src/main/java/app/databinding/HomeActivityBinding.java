/*
 * Binds the home screen layout to a TrendingViewModel, whose four LiveData fields drive the
 * visibility of rlBottom and homeTaskView, the task shown in homeTaskView and the red dot inside
 * it. setHomeViewModel, and LiveData changes reported through onFieldChange, set bits in
 * mDirtyFlags and schedule a rebind. executeBindings then snapshots and clears the flags, re-reads
 * and re-registers only the LiveData whose bits are set, and applies the matching view updates.
 * The other views are only looked up by id and handed to HomeBaseBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import task.DownloadTask2;
import app.trending.TrendingViewModel;
import app.ui2.ViewUtils;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class HomeActivityBinding extends HomeBaseBinding {
    /**
     * Slot 0 is the root, and slots 1 and 2 are rlBottom and homeTaskView, which mapBindings finds
     * by their binding tags. These ids fill slots 3 to 21, for 22 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    // bits 0-3 track the LiveData fields, bit 4 the view model, bit 5 a full rebind
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivAlarm, 3);
        sViewsWithIds.put(R.id.homeContent, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.rlPasteInsUrl, 6);
        sViewsWithIds.put(R.id.etInsUrl, 7);
        sViewsWithIds.put(R.id.ivClearText, 8);
        sViewsWithIds.put(R.id.ivPasteLink, 9);
        sViewsWithIds.put(R.id.tvDownload, 10);
        sViewsWithIds.put(R.id.space1, 11);
        sViewsWithIds.put(R.id.cvAdContainer, 12);
        sViewsWithIds.put(R.id.adContainer, 13);
        sViewsWithIds.put(R.id.clPremium, 14);
        sViewsWithIds.put(R.id.ivPremium, 15);
        sViewsWithIds.put(R.id.tvGetPremium, 16);
        sViewsWithIds.put(R.id.tvPremiumDesc, 17);
        sViewsWithIds.put(R.id.ivArrowRight, 18);
        sViewsWithIds.put(R.id.space, 19);
        sViewsWithIds.put(R.id.tabLayout, 20);
        sViewsWithIds.put(R.id.viewPager, 21);
    }

    public HomeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, sViewsWithIds));
    }

    private HomeActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed local fields. It matches localFieldId 0-3 in
        // onFieldChange and the updateLiveDataRegistration(0..3) calls in executeBindings.
        super(bindingComponent, view, 4, (FrameLayout) bindings[13], (AppBarLayout) bindings[5], (ConstraintLayout) bindings[14], (CardView) bindings[12], (EditText) bindings[7], (CoordinatorLayout) bindings[4], (HomeTaskView) bindings[2], (AppCompatImageView) bindings[3], (RtlCompatImageView) bindings[18], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[15], (ConstraintLayout) bindings[6], (Space) bindings[19], (Space) bindings[11], (TabLayout) bindings[20], (TextView) bindings[10], (TextView) bindings[16], (RelativeLayout) bindings[1], (TextView) bindings[17], (ViewPager2) bindings[21]);
        // invalidateAll() below overwrites this with the full-rebind bit alone, 32.
        this.mDirtyFlags = -1L;
        // The binding tags on the two bound views are only needed by mapBindings and are cleared
        // once the views are captured.
        this.homeTaskView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rlBottom.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.databinding.HomeBaseBinding
    public void setHomeViewModel(TrendingViewModel trendingViewModel) {
        // The model is stored before the flag is set, so the scheduled pass reads the new one;
        // passing null makes every LiveData read below fall back to null.
        this.mViewModel = trendingViewModel;
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings (49, 50, 52, 56), so a new model
            // re-reads all four LiveData fields.
            this.mDirtyFlags |= 16;
        }
        // Notifies callbacks registered on this binding of property id 1, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change reported while this pass
            // runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrendingViewModel viewModel = this.mViewModel;
        boolean bottomVisible;
        boolean taskViewVisible;
        DownloadTask2 downloadTask;
        boolean vip;
        if ((63 & dirtyFlags) != 0) {
            // Each field is read only if its own bit, the model bit 16 or the full-rebind bit 32
            // is set. For example, bannerEnabled changing alone leaves dirtyFlags at 1, so only 49
            // matches and only rlBottom is updated.
            if ((dirtyFlags & 49) != 0) {
                LiveData<Boolean> bannerEnabled = viewModel != null ? viewModel.bannerEnabled : null;
                // Registers the binding as an observer of this LiveData under local field 0,
                // replacing any registration on a previous model's LiveData; changes are only
                // delivered once a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, bannerEnabled);
                // safeUnbox maps a null Boolean to false, so with no model or an unset value the
                // inner result is false and rlBottom is shown; bannerEnabled true hides it.
                bottomVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(bannerEnabled != null ? bannerEnabled.getValue() : null));
            } else {
                // These defaults are never applied, because each apply step below tests the same
                // mask that guards its read here.
                bottomVisible = false;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Boolean> showTaskView = viewModel != null ? viewModel.showTaskView : null;
                updateLiveDataRegistration(1, showTaskView);
                taskViewVisible = ViewDataBinding.safeUnbox(showTaskView != null ? showTaskView.getValue() : null);
            } else {
                taskViewVisible = false;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<DownloadTask2> currentTask = viewModel != null ? viewModel.currentTask : null;
                updateLiveDataRegistration(2, currentTask);
                // A null LiveData or a null value leaves downloadTask null, which skips bindData
                // below, so homeTaskView keeps the task it showed before.
                if (currentTask != null) {
                    downloadTask = currentTask.getValue();
                } else {
                    downloadTask = null;
                }
            } else {
                downloadTask = null;
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<Boolean> vipState = viewModel != null ? viewModel.vipState : null;
                updateLiveDataRegistration(3, vipState);
                vip = ViewDataBinding.safeUnbox(vipState != null ? vipState.getValue() : null);
            } else {
                vip = false;
            }
        } else {
            // Reached when no tracked bit is set; every guarded update below is then skipped too.
            bottomVisible = false;
            taskViewVisible = false;
            downloadTask = null;
            vip = false;
        }
        // Updates run in a fixed order: task data, red dot, homeTaskView visibility, then rlBottom
        // visibility.
        if ((dirtyFlags & 52) != 0) {
            if (downloadTask != null) {
                this.homeTaskView.bindData(downloadTask);
            }
        }
        if ((dirtyFlags & 56) != 0) {
            // The dot is searched for inside homeTaskView's own subtree on every pass; if no view
            // there has id vMoreRedDot, the VIP state changes nothing.
            View redDot = this.homeTaskView.findViewById(R.id.vMoreRedDot);
            if (redDot != null) {
                // VIP hides the dot.
                redDot.setVisibility(vip ? View.GONE : View.VISIBLE);
            }
        }
        if ((50 & dirtyFlags) != 0) {
            ViewUtils.setVisible(this.homeTaskView, taskViewVisible);
        }
        if ((49 & dirtyFlags) != 0) {
            ViewUtils.setVisible(this.rlBottom, bottomVisible);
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
            // 32 marks a full rebind. It matches every mask in executeBindings on the next pass.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and LiveData changes arrive
        // with fieldId 0. Each such change sets its field's bit (1, 2, 4 or 8) and returns true so
        // the library schedules a rebind; any other id pair returns false and leaves the flags
        // alone.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        } else if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (localFieldId == 2) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        } else if (localFieldId == 3) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }
}
