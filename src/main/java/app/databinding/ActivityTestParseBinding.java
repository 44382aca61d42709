package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binds the test-parse layout: seven counters and three buttons under a LinearLayout root at slot 0.
 */
public class ActivityTestParseBinding extends ViewDataBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.statusText, 1);
    VIEW_IDS.put(R.id.totalCountText, 2);
    VIEW_IDS.put(R.id.successCountText, 3);
    VIEW_IDS.put(R.id.failedCountText, 4);
    VIEW_IDS.put(R.id.cachedCountText, 5);
    VIEW_IDS.put(R.id.cachedRateText, 6);
    VIEW_IDS.put(R.id.averageTimeText, 7);
    VIEW_IDS.put(R.id.startButton, 8);
    VIEW_IDS.put(R.id.stopButton, 9);
    VIEW_IDS.put(R.id.clearButton, 10);
  }

  public final TextView statusText;
  public final TextView totalCountText;
  public final TextView successCountText;
  public final TextView failedCountText;
  public final TextView cachedCountText;
  public final TextView cachedRateText;
  public final TextView averageTimeText;
  public final Button startButton;
  public final Button stopButton;
  public final Button clearButton;

  public long mDirtyFlags = -1L;

  public ActivityTestParseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private ActivityTestParseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.statusText = (TextView) bindings[1];
    this.totalCountText = (TextView) bindings[2];
    this.successCountText = (TextView) bindings[3];
    this.failedCountText = (TextView) bindings[4];
    this.cachedCountText = (TextView) bindings[5];
    this.cachedRateText = (TextView) bindings[6];
    this.averageTimeText = (TextView) bindings[7];
    this.startButton = (Button) bindings[8];
    this.stopButton = (Button) bindings[9];
    this.clearButton = (Button) bindings[10];
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false;
  }
}
