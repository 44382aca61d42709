/*
 * Abstract binding for the dialog_rename layout that exposes the EditText etContent and the
 * tvCancel, tvErrorTip and tvOK text views as public final fields; inflate() creates an unattached
 * instance.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final EditText etContent;
    public final TextView tvCancel;
    public final TextView tvErrorTip;
    public final TextView tvOK;

    static {
        NONE = 0;
    }

    /**
     * The four TextView parameters share a type, so a subclass that passes them out of this order
     * still compiles but stores the wrong views.
     */
    public EditDialogBaseBinding(Object bindingComponent, View view, int localFieldCount, EditText etContent, TextView tvCancel, TextView tvErrorTip, TextView tvOK, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvErrorTip = tvErrorTip;
        this.tvOK = tvOK;
    }

  public static EditDialogBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_rename, null, false);
  }
}
