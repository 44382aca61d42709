/*
 * Holds final references to the views of a scrolling screen. These are a ConstraintLayout root,
 * header and info layouts, a back image, a NestedScrollView, a content layout and four text views.
 * A subclass passes them once through the constructor, and the binding component, root view and
 * field count go straight to ViewDataBinding. The static inflate builds a binding for
 * R.layout.dialog_vip_login from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public abstract class ScrollContentBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final AppCompatImageView backImage;
    public final LinearLayout infoLayout;
    public final RelativeLayout headerLayout;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView footerText;

    static {
        NONE = 0;
    }

    /**
     * Views are given by position, so subclasses must keep this parameter order. Several
     * parameters share a type, so a swap would compile without error.
     */
    public ScrollContentBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                                    ConstraintLayout rootLayout,
                                    LinearLayout footerLayout, ConstraintLayout mediaLayout, LinearLayout contentLayout,
                                    AppCompatImageView backImage, LinearLayout infoLayout, RelativeLayout headerLayout,
                                    NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView descriptionText,
                                    TextView primaryActionText, TextView footerText) {
        super(dataBindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public static ScrollContentBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root gets no parent layout params and is
        // not added to any view group. Placing it is left to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_vip_login, null, false);
    }
}
