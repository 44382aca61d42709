/*
 * Abstract base for a list screen with an action bar, a pull-to-refresh list, several labels and
 * icons, and two included layouts for a network error state and a login panel. The constructor
 * stores the views a subclass takes from its bindings array and drops the ad container and bottom
 * bar it is handed. The only variable is a SessionViewModel. A subclass implements setViewModel to
 * mark the binding dirty and request a rebind, so view visibility follows the model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.batch.SessionViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final ConstraintLayout clActionBar;
    /**
     * Binding of an included layout; the subclass links it as a contained binding and forwards
     * lifecycle, invalidation and execution to it.
     */
    public final EmptyStateBindingBase layoutNetworkError;
    public final ItemInfoBinding layoutLogin;
    public final ImageView ivBack;
    public final AppCompatImageView ivShare;
    public final AppCompatImageView ivClose;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;
    public final TextView tvSubtitle;
    public final TextView tvMessage;
    public final TextView tvRetry;
    public final TextView tvWhy;
    public final TextView tvTitle;
    /**
     * Public and writable directly, but only setViewModel marks the binding dirty, so a plain
     * assignment leaves the views as they were until another rebind happens.
     */
    public SessionViewModel viewModel;

    /**
     * adContainer and clBottom are accepted but not stored, so this class exposes no field for
     * them.
     */
    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout adContainer
            , ConstraintLayout clActionBar
            , ConstraintLayout clBottom
            , EmptyStateBindingBase layoutNetworkError
            , ItemInfoBinding layoutLogin
            , ImageView ivBack
            , AppCompatImageView ivShare
            , AppCompatImageView ivClose
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvList
            , TextView tvSubtitle
            , TextView tvMessage
            , TextView tvRetry
            , TextView tvWhy
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clActionBar = clActionBar;
        this.layoutNetworkError = layoutNetworkError;
        this.layoutLogin = layoutLogin;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivClose = ivClose;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.tvSubtitle = tvSubtitle;
        this.tvMessage = tvMessage;
        this.tvRetry = tvRetry;
        this.tvWhy = tvWhy;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(SessionViewModel viewModel);
}
