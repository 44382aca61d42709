/*
 * Abstract holder for a login prompt layout with a picture, several message lines, a login row, a
 * privacy link and a why-login link. The constructor receives eight views but stores only the last
 * message line, the privacy link and the why-login text, so the others cannot be reached through
 * the binding. inflate builds it from the dialog_story layout.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.TranslateTextView;

public abstract class LoginContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView tvMessage3;
    public final TextView tvPrivacyPolicy;
    public final TextView tvWhyLogin;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoginContentBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout flLoginIns
            , ImageView ivLoginPic
            , TranslateTextView tvMessage
            , TranslateTextView tvMessage1
            , TranslateTextView tvMessage2
            , TextView tvMessage3
            , TextView tvPrivacyPolicy
            , TextView tvWhyLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvMessage3 = tvMessage3;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvWhyLogin = tvWhyLogin;
    }

  /**
   * With a null parent and attachToRoot false, the returned root view is detached and the caller
   * attaches it.
   */
  public static LoginContentBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_story, null, false);
  }
}
