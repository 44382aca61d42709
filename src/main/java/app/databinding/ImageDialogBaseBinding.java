/*
 * Abstract base for a dialog binding that exposes the close icon and the confirm text as fields,
 * with a factory that inflates the dialog layout without a parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageDialogBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final android.widget.TextView tvConfirm;

    public ImageDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatImageView ivImage
        , android.widget.TextView tvConfirm, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

  /**
   * Passes a null parent with attachToRoot false, so the caller must place the root in a dialog
   * itself. The binding generated for that layout must extend this type for the result to be
   * assigned.
   */
  public static ImageDialogBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_friend, null, false);
  }
}
