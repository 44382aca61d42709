/*
 * Abstract base that keeps a RecyclerView and inflates its binding from
 * R.layout.dialog_speed_selected.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSpeedBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final RecyclerView rvMain;

  public BaseSpeedBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView rvMain, TextView tvSpeed) {
    super(bindingComponent, root, localFieldCount);
    this.rvMain = rvMain;
  }

  public static BaseSpeedBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the root comes back detached. The library's
    // generic result is cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_speed_selected, null, false);
  }
}
