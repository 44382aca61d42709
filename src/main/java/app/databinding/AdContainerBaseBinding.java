/*
 * Abstract data binding for the fragment_multi_advert layout. It exposes the layout's adContainer
 * FrameLayout as a public final field, and subclasses such as AdContainerBinding pass that view to
 * the constructor after locating it.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdContainerBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout adContainer;

    static {
        NONE = 0;
    }

    public AdContainerBaseBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout adContainer) {
        super(bindingComponent, view, localFieldCount);
        this.adContainer = adContainer;
    }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * view itself.
   */
  public static AdContainerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_multi_advert, root, attachToRoot);
  }
}
