/*
 * Abstract base holding one RecyclerView, rvMain, with an inflate() that builds the binding from
 * R.layout.fragment_trending_list.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final RecyclerView rvMain;

  public BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView rvMain) {
    super(bindingComponent, root, localFieldCount);
    this.rvMain = rvMain;
  }

  public static BaseRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Unlike the dialog inflaters in this package, this one takes a parent and lets the caller
    // decide whether the inflated root is attached to it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_trending_list, root, attachToRoot);
  }
}
