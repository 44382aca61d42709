/*
 * Abstract holder for an image popup layout with a root container, an image and a placeholder
 * text, of which only the container and image are stored. inflate builds it from
 * popup_download_extract with no parent, so the caller attaches the returned root view itself.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout clRoot;
    public final ImageView ivImage;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * tvPlaceholder is accepted to match the subclass's argument list but is not kept.
     */
    public SimpleImageBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout clRoot
        , ImageView ivImage
        , TextView tvPlaceholder
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.ivImage = ivImage;
    }

  public static SimpleImageBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_download_extract, null, false);
  }
}
