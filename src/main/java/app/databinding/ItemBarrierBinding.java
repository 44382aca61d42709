/*
 * Abstract holder for a content row layout with a constraint container, an icon and a label.
 * inflate builds it from the home_content_tap_item layout through DataBindingUtil, which returns
 * the concrete binding registered for that layout. The constructor also accepts a barrier and a
 * right-side icon but keeps only the container, left icon and label as fields.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBarrierBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout clContent;
    public final AppCompatImageView ivIcon;
    public final TextView tvLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order must match the order in which a concrete subclass passes its bindings slots.
     */
    public ItemBarrierBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clContent
            , Barrier clBarrier
            , AppCompatImageView ivIcon
            , AppCompatImageView ivIconRight
            , TextView tvLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

  /**
   * With attachToRoot false the view comes back unattached, and root only supplies layout
   * parameters.
   */
  public static ItemBarrierBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.home_content_tap_item, root, attachToRoot);
  }
}
