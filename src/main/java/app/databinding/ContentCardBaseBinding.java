/*
 * Abstract binding for the layout_item_account layout that exposes its icons, four text views, an
 * RtlCompatImageView avatar and a divider view as public final fields. Subclasses locate the views
 * and pass them to the constructor, which stores them, and inflate() creates an instance straight
 * from the layout.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class ContentCardBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final RtlCompatImageView ivAvatar;
    public final AppCompatImageView ivExtra;
    public final AppCompatImageView ivLeftIcon;
    public final AppCompatImageView ivRightIcon;
    public final TextView tvPrimary;
    public final TextView tvQuaternary;
    public final TextView tvSecondary;
    public final TextView tvTertiary;
    public final View vDivider;

    static {
        NONE = 0;
    }

    /**
     * Subclasses must keep this parameter order: swapping two arguments of the same type, such as
     * tvPrimary and tvSecondary or ivLeftIcon and ivRightIcon, still compiles but wires the wrong
     * view to the field.
     */
    public ContentCardBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, AppCompatImageView ivLeftIcon, AppCompatImageView secondIcon, AppCompatImageView ivRightIcon, AppCompatImageView ivExtra, TextView tvPrimary, TextView tvSecondary, TextView tvTertiary, TextView tvQuaternary, RtlCompatImageView ivAvatar, View vDivider) {
        super(bindingComponent, view, localFieldCount);
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.ivExtra = ivExtra;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvTertiary = tvTertiary;
        this.tvQuaternary = tvQuaternary;
        this.ivAvatar = ivAvatar;
        this.vDivider = vDivider;
    }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is left
   * unattached for the caller to add.
   */
  public static ContentCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_item_account, root, attachToRoot);
  }
}
