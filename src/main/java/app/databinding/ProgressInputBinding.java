/*
 * Abstract binding for the feedback dialog layout that keeps only its content-loading progress bar
 * as a field. inflate builds it through DataBindingUtil from R.layout.dialog_feedback.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressInputBinding extends ViewDataBinding {
    public static final int sIncludeIndex;
    public final ContentLoadingProgressBar progressBar;

    static {
        sIncludeIndex = 0;
    }

    /**
     * The progress bar is taken from the sixth argument; the field count goes straight to
     * ViewDataBinding.
     */
    public ProgressInputBinding(Object bindingComponent, View view, int localFieldCount, Button firstButton, Button secondButton, EditText editText, ImageView firstImage, ImageView secondImage, ContentLoadingProgressBar contentLoadingProgressBar, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = contentLoadingProgressBar;
    }

  /**
   * With a null root and no attaching, the returned root view has no parent and no layout
   * parameters from one.
   */
  public static ProgressInputBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_feedback, null, false);
  }
}
