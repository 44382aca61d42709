package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a card item. Every field is final and is assigned once in the constructor.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  /**
   * Fifteen views follow the three base arguments. Several share a type, such as TextView and
   * AppCompatTextView, so a swapped argument still compiles.
   */
  public CardItemBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frame, CardView card, ImageView image, ShapeableImageView avatar, ImageView icon,
      View line, AppCompatTextView title, TextView subtitle, TextView detail,
      AppCompatTextView badge, AppCompatTextView tag, TextView count, TextView date, TextView status,
      View spacer) {
    super(bindingComponent, root, localFieldCount);
    this.frame = frame;
    this.card = card;
    this.image = image;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.badge = badge;
    this.count = count;
    this.date = date;
    this.status = status;
  }

  public static CardItemBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_exit_full, null, false);
  }
}
