package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a generic dialog's container and text views.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout flContainer;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvExtra;
    public final TextView tvMessage;
    public final TextView tvTitle;

    static {
        NONE = 0;
    }

    /**
     * Parameter order is title, message, cancel, confirm, extra. This differs from field order.
     */
    public DialogBaseBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout flContainer, TextView tvTitle, TextView tvMessage, TextView tvCancel, TextView tvConfirm, TextView tvExtra) {
        super(bindingComponent, view, localFieldCount);
        this.flContainer = flContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvExtra = tvExtra;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

  public static DialogBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.multi_dialog_more, null, false);
  }
}
