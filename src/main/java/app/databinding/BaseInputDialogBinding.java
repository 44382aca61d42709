/*
 * Abstract base for the edit-text dialog binding. It keeps the content field and the title view,
 * and its static inflate() creates the binding from R.layout.dialog_edit.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInputDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvTitle;

  public BaseInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCancel, TextView tvOK, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  public static BaseInputDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, which leaves the caller to attach the root
    // view. The generic result is cast to this type on return.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_edit, null, false);
  }
}
