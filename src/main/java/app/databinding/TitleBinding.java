package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a title row. Only tvTitle and tvAction are kept; ivBack and tvSubtitle are not.
 */
public abstract class TitleBinding
        extends ViewDataBinding {
    public final TextView tvAction;
    public final TextView tvTitle;
    public static final int DEFAULT_MODE = 0;

    public TitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivBack, TextView tvTitle, TextView tvSubtitle, TextView tvAction
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tvTitle = tvTitle;
        this.tvAction = tvAction;
    }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_link_detected, null, false);
  }
}
