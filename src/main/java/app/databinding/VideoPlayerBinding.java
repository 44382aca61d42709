/*
 * Concrete binding for a video player overlay with no bound variables. Its views are a mask, a
 * cover, a play icon, a time bar with progress and duration texts, a user profile area, a
 * collapsible description, a page indicator and a download button with ring progress. The
 * constructor resolves the 20 views, hands them to PlayerControlBinding and requests a first pass.
 * executeBindings only clears the dirty flag, so binding writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;
import selnevia.instagram.video.downloader.photo.view.view.DownloadButton;
import selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public class VideoPlayerBinding extends PlayerControlBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask, 1);
        sViewsWithIds.put(R.id.viewCover, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
        sViewsWithIds.put(R.id.clVideoInfo, 4);
        sViewsWithIds.put(R.id.timeBar, 5);
        sViewsWithIds.put(R.id.llTime, 6);
        sViewsWithIds.put(R.id.tvProgress, 7);
        sViewsWithIds.put(R.id.tvDuration, 8);
        sViewsWithIds.put(R.id.clProfile, 9);
        sViewsWithIds.put(R.id.clUser, 10);
        sViewsWithIds.put(R.id.ivAvatar, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.scrollDesc, 13);
        sViewsWithIds.put(R.id.tvDesc, 14);
        sViewsWithIds.put(R.id.ivFold, 15);
        sViewsWithIds.put(R.id.llIndicator, 16);
        sViewsWithIds.put(R.id.rlDownloadBtn, 17);
        sViewsWithIds.put(R.id.ivDownloadNormal, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }

    public long mDirtyFlags;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills index 0 with the root and indices 1–19 through the ids in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass takes the views in its own parameter order, not index order. views[9] and
        // views[10], the profile and user areas, come first, and views[2], the cover, comes last.
        // Several arguments share a type, such as the two plain Views and the four image views, so
        // a swap would still compile but bind the wrong view.
        super(bindingComponent, view, 0, (ConstraintLayout) views[9], (ConstraintLayout) views[10], (ConstraintLayout) views[4],
                (AppCompatImageView) views[11], (AppCompatImageView) views[18], (AppCompatImageView) views[15],
                (AppCompatImageView) views[3], (LinearLayout) views[16], (LinearLayout) views[6], (View) views[1],
                (RingProgressBar) views[19], (DownloadButton) views[17], (MaxHeightNestedScrollView) views[13],
                (MyTimeBar) views[5], (AppCompatTextView) views[14], (TextView) views[8], (TextView) views[7],
                (AppCompatTextView) views[12], (View) views[2]);
        // Every bit is set, then invalidateAll replaces the flags with 1 and requests a rebind, so
        // a pass is pending until executeBindings runs.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields exist (count 0), so every change notification is reported unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
