/*
 * Abstract ViewDataBinding base for the parse progress dialog. It holds the dialog's progress bar
 * and two text views and offers a static inflate that builds the layout detached from any parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;

    static {
        NONE = 0;
    }

    public ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView tvFirst, TextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

  /**
   * The binding type comes from the inferred generic, so the layout's binding class must extend
   * this class.
   */
  public static ProgressBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_parse_progress, null, false);
  }
}
