/*
 * Abstract ViewDataBinding base for the confirm dialog that exposes three text views and a static
 * inflate for that layout with no parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    static {
        NONE = 0;
    }

    /**
     * Which view lands in each field depends on the subclass; ConfirmDialogBinding passes cancel,
     * OK and title in that order.
     */
    public TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

  /**
   * Inflated detached, so the caller must attach the root itself.
   */
  public static TextTripleBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, null, false);
  }
}
