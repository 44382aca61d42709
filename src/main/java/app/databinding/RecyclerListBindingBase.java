/*
 * Keeps final references to a list screen's views: an outer and an inner LinearLayout, a loading
 * bar, a CustomRecyclerView and an empty-state text. A subclass supplies each once through the
 * constructor. The binding component, root view and local field count go to ViewDataBinding
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;

public abstract class RecyclerListBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ContentLoadingProgressBar progressBar;
    public final CustomRecyclerView recyclerView;
    public final TextView emptyText;

    static {
        NONE = 0;
    }

    public RecyclerListBindingBase(Object bindingComponent, View view, int i,
                                   LinearLayout rootLayout,
                                   LinearLayout contentLayout,
                                   ContentLoadingProgressBar progressBar,
                                   CustomRecyclerView recyclerView,
                                   TextView emptyText) {
        // i is how many observable local fields the ViewDataBinding parent reserves for this
        // binding.
        super(bindingComponent, view, i);

        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
