/*
 * Abstract base holding an RtlCompatImageView icon, a RelativeLayout container, a RecyclerView
 * list and a TextView label, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RtlCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView label;

  public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RtlCompatImageView icon, RelativeLayout container, RecyclerView list, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.label = label;
  }
}
