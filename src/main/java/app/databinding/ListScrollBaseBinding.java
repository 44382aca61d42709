/*
 * Abstract ViewDataBinding base for a scrolling list layout. It holds the root ConstraintLayout, a
 * RecyclerView, an ExtScrollView, a first text view and an optional frame container, plus a
 * TaskViewModel set through setViewModel. Subclasses supply setViewModel and decide how the model
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;
import app.viewmodel.TaskViewModel;

public abstract class ListScrollBaseBinding extends ViewDataBinding {
    /**
     * Annotated nullable, unlike the other view fields, so callers should check it before use.
     */
    @Nullable
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerList;
    public final ExtScrollView scrollView;
    @NonNull
    public final TextView tvFirst;
    /**
     * Not final, so it can be replaced after construction.
     */
    public TaskViewModel mViewModel;

    public ListScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, ConstraintLayout layoutRoot, AppCompatImageView ivExtra, RecyclerView recyclerList, ExtScrollView scrollView, AppCompatTextView tvExtra, TextView tvFirst) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutRoot = layoutRoot;
        this.recyclerList = recyclerList;
        this.scrollView = scrollView;
        this.tvFirst = tvFirst;
    }

    /**
     * Declared to accept a null model.
     */
    public abstract void setViewModel(@Nullable TaskViewModel ViewModel);
}
