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
    public final TextView tvSubtitle;

    static {
        sIncludeIndex = 0;
    }

    /**
     * Title must come before subtitle. Both are TextView, so swapping them still compiles but
     * binds the wrong views.
     */
    public RecyclerTextBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvConfirm = titleView;
        this.tvSubtitle = subtitleView;
    }

  public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.topics_selected_layout, root, attachToRoot);
  }
}
