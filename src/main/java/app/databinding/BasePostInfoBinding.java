/*
 * Abstract binding for a post list screen with an avatar, a name, a recycler list, and separate
 * empty, failure and loading views. PostInfoBinding resolves these from its id table and passes
 * them in. The empty, failure and progress views are independent fields, so choosing which one is
 * visible is left to the caller.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;

public abstract class BasePostInfoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView avatarImage;

  public final LinearLayout emptyLayout;

  public final LinearLayout failLayout;

  public final ContentLoadingProgressBar progressBar;

  public final CustomRecyclerView listView;

  public final TextView nameText;

  public final TextView reloadText;

  /**
   * Assignments follow parameter order, so a subclass must pass the views in this sequence. For
   * example, emptyLayout and failLayout come before listView even though the list sits earlier in
   * the layout.
   */
  public BasePostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
      ShapeableImageView avatarImage, LinearLayout emptyLayout, LinearLayout failLayout,
      ContentLoadingProgressBar progressBar, CustomRecyclerView listView,
      AppCompatTextView bulkDownloadText, TextView nameText, TextView reloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.emptyLayout = emptyLayout;
    this.failLayout = failLayout;
    this.progressBar = progressBar;
    this.listView = listView;
    this.nameText = nameText;
    this.reloadText = reloadText;
  }

  /**
   * Inflates with a null parent and attachToRoot false. The root view gets no parent layout
   * params, and the caller must add it to a container.
   */
  public static BasePostInfoBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_download_recommend_post, null, false);
  }
}
