/*
 * Abstract binding for the link-detected dialog layout, which its static inflate builds through
 * DataBindingUtil without a parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a title row. Only tvCancel and tvDownload are kept; ivLink and tvDesc are not.
 */
public abstract class TitleBinding
        extends ViewDataBinding {
    public final TextView tvDownload;
    public final TextView tvCancel;
    public static final int DEFAULT_MODE = 0;

    public TitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivLink, TextView tvCancel, TextView tvDesc, TextView tvDownload
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tvCancel = tvCancel;
        this.tvDownload = tvDownload;
    }

  /**
   * The result is inflated without a parent and left unattached, so the caller must attach
   * binding.getRoot() itself.
   */
  public static TitleBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_link_detected, null, false);
  }
}
