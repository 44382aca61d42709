/*
 * Abstract base for a binding that exposes a primary and a secondary AppCompatTextView and
 * inflates its layout without a parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPrimary;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSecondary;

    public TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvPrimary
        , androidx.appcompat.widget.AppCompatTextView tvSecondary, androidx.appcompat.widget.AppCompatTextView tvExtra
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

  /**
   * The root comes back detached (null parent, attachToRoot false). The binding generated for the
   * layout must extend this class for the assignment to succeed.
   */
  public static TextBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_delete, null, false);
  }
}
