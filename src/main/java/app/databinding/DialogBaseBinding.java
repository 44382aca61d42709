/*
 * Abstract binding for the multi_dialog_more layout that exposes an ad FrameLayout and five text
 * views as public final fields. Subclasses pass the views into the constructor, which assigns each
 * by parameter name, and inflate() creates an unattached instance.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout layoutMenuAd;
    public final TextView tvGoWeb;
    public final TextView tvRepost;
    public final TextView tvSpeed;
    public final TextView tvCopyHashTag;
    public final TextView tvCopyAll;

    static {
        NONE = 0;
    }

    /**
     * Parameter order is copyAll, copyHashTag, goWeb, repost, speed. This differs from field order.
     */
    public DialogBaseBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout layoutMenuAd, TextView tvCopyAll, TextView tvCopyHashTag, TextView tvGoWeb, TextView tvRepost, TextView tvSpeed) {
        super(bindingComponent, view, localFieldCount);
        this.layoutMenuAd = layoutMenuAd;
        this.tvGoWeb = tvGoWeb;
        this.tvRepost = tvRepost;
        this.tvSpeed = tvSpeed;
        this.tvCopyHashTag = tvCopyHashTag;
        this.tvCopyAll = tvCopyAll;
    }

  /**
   * A null root and a false attach flag mean the view gets no parent layout parameters and is not
   * added anywhere, so the caller must attach it.
   */
  public static DialogBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.multi_dialog_more, null, false);
  }
}
