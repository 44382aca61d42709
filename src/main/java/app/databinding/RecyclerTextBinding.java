/*
 * Abstract binding for the selected-topics layout that exposes a list plus confirm and title
 * texts. The static inflate creates the concrete binding from R.layout.topics_selected_layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public static final int sIncludeIndex;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;
    public final TextView tvTitle;

    static {
        sIncludeIndex = 0;
    }

    /**
     * tvConfirm must come before tvTitle. Both are TextView, so swapping them still compiles but
     * binds the wrong views.
     */
    public RecyclerTextBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView tvConfirm, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

  /**
   * With attachToRoot true the view is added to root at once; with false, root only supplies
   * layout parameters.
   */
  public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.topics_selected_layout, root, attachToRoot);
  }
}
