/*
 * Abstract ViewDataBinding base with a static factory that inflates the delete-account dialog
 * layout, detached from any parent, and returns its binding.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

  /**
   * Passing a null parent with attachToRoot false leaves attaching the root view to the caller.
   */
  public static BaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_account, null, false);
  }
}
