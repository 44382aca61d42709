/*
 * Abstract holder for a search screen layout with a search field, a tag list and a flow layout,
 * tabs, a progress bar and several labels, plus a SearchViewModel variable. The constructor keeps
 * most views, stores three under field names that differ from their parameters, and drops root1
 * and the title-less parameters it does not need. setViewModel is left to subclasses, and
 * getViewModel returns whatever they have stored in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.google.android.material.tabs.TabLayout;

import viewmodels.SearchViewModel;

public abstract class TagFlowBinding extends ViewDataBinding {

    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView rvTags;
    public final FlowLayout flowTags;
    public final TextView tvHint;
    public final TextView tvEmpty;
    public final TextView tvCount;
    public final TextView tvAction;
    public final TextView tvFooter;
    public final ImageView ivBack;
    public final EditText etSearch;
    public final ImageView ivClose;
    public final TabLayout tabLayout;
    public final TextView tvRefresh;
    /**
     * Protected, so only subclasses assign it; it stays null until a subclass's setViewModel
     * stores a model, and getViewModel returns that null.
     */
    protected SearchViewModel mViewModel;

    public TagFlowBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , EditText etSearch
            , ImageView ivSearch
            , ImageView ivClear
            , ContentLoadingProgressBar progressBar
            , RecyclerView rvTags
            , TabLayout tabLayout
            , FlowLayout flowTags
            , TextView tvHint
            , TextView tvEmpty
            , TextView tvTitle
            , TextView tvCount
            , TextView tvAction
            , TextView tvFooter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.rvTags = rvTags;
        this.flowTags = flowTags;
        this.tvHint = tvHint;
        this.tvEmpty = tvEmpty;
        this.tvCount = tvCount;
        this.tvAction = tvAction;
        this.tvFooter = tvFooter;
        // SearchPageBinding passes the back icon as ivSearch, the close icon as ivClear and the
        // refresh text as tvTitle.
        this.ivBack = ivSearch;
        this.etSearch = etSearch;
        this.ivClose = ivClear;
        this.tabLayout = tabLayout;
        this.tvRefresh = tvTitle;
    }

    /**
     * Implementations must store the model in mViewModel, because getViewModel reads only that
     * field.
     */
    public abstract void setViewModel(SearchViewModel viewModel);

    public SearchViewModel getViewModel() {
        return mViewModel;
    }
}
