/*
 * Holds final references to a settings screen's views: five ConstraintLayouts (one is the root),
 * two SwitchCompats and six TextViews. A subclass passes twenty-one views once through the
 * constructor, matched by position. The binding component, root view and local field count go
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final ConstraintLayout chooseFolderLayout;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout languageLayout;
    public final ConstraintLayout mySavedMediaLayout;
    public final ConstraintLayout notificationLayout;
    public final TextView cancelSubscriptionText;
    public final TextView privacyPolicyText;
    public final TextView selectedFolderText;
    public final TextView selectedLanguageText;
    public final TextView titleText;
    public final TextView versionText;
    public final SwitchCompat mySavedMediaSwitch;
    public final SwitchCompat notificationSwitch;

    /**
     * Views are matched by position. Many parameters share the ConstraintLayout, ImageView or
     * TextView type, so swapping two in a caller compiles but fills the wrong fields.
     */
    public SettingsBindingBase(Object bindingComponent, View view, int i, ConstraintLayout chooseFolderLayout, ConstraintLayout rootLayout, ConstraintLayout languageLayout, ConstraintLayout mySavedMediaLayout, ConstraintLayout notificationLayout, ImageView chooseFolderIcon, ImageView languageIcon, ImageView mySavedIcon, ImageView notificationIcon, SwitchCompat mySavedMediaSwitch, SwitchCompat notificationSwitch, TextView cancelSubscriptionText, TextView chooseFolderText, TextView languageText, TextView mySavedMediaText, TextView notificationText, TextView privacyPolicyText, TextView selectedFolderText, TextView selectedLanguageText, TextView titleText, TextView versionText) {
        // i is the number of observable local fields; SettingsBinding passes 0.
        super(bindingComponent, view, i);
        this.chooseFolderLayout = chooseFolderLayout;
        this.rootLayout = rootLayout;
        this.languageLayout = languageLayout;
        this.mySavedMediaLayout = mySavedMediaLayout;
        this.notificationLayout = notificationLayout;
        this.mySavedMediaSwitch = mySavedMediaSwitch;
        this.notificationSwitch = notificationSwitch;
        this.cancelSubscriptionText = cancelSubscriptionText;
        this.privacyPolicyText = privacyPolicyText;
        this.selectedFolderText = selectedFolderText;
        this.selectedLanguageText = selectedLanguageText;
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
