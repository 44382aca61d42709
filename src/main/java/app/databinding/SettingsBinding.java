/*
 * Binds a settings screen with notification, saved-media, language and folder rows, each with an
 * icon and a text. It also binds two switches, texts for the selected language and folder, and
 * cancel-subscription, privacy-policy and version texts. The public constructor finds twenty views
 * by id. The private one casts them into SettingsBindingBase's parameter order, clears the root
 * layout's tag and registers the binding on the root view. No data is bound, so dirtyFlags only
 * tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class SettingsBinding extends SettingsBindingBase {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.clNotification, 2);
        sViewsWithIds.put(R.id.ivNotification, 3);
        sViewsWithIds.put(R.id.tvNotification, 4);
        sViewsWithIds.put(R.id.switchNotification, 5);
        sViewsWithIds.put(R.id.clMySavedMedia, 6);
        sViewsWithIds.put(R.id.ivMySaved, 7);
        sViewsWithIds.put(R.id.tvMySavedMedia, 8);
        sViewsWithIds.put(R.id.switchMySavedMedia, 9);
        sViewsWithIds.put(R.id.clLanguage, 10);
        sViewsWithIds.put(R.id.ivLanguage, 11);
        sViewsWithIds.put(R.id.tvLanguage, 12);
        sViewsWithIds.put(R.id.tvSelectedLanguage, 13);
        sViewsWithIds.put(R.id.clChooseFolder, 14);
        sViewsWithIds.put(R.id.ivChooseFolder, 15);
        sViewsWithIds.put(R.id.tvChooseFolder, 16);
        sViewsWithIds.put(R.id.tvSelectedFolder, 17);
        sViewsWithIds.put(R.id.tvCancelSubscription, 18);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 19);
        sViewsWithIds.put(R.id.tvVersion, 20);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // Twenty-one slots: the ConstraintLayout at 0 and the twenty ids at 1 to 20.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 14 (clChooseFolder) goes first and slot 0 second, as rootLayout. The rest follow
        // the base order, for example slot 9 (switchMySavedMedia) before slot 5
        // (switchNotification).
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2],
                (ImageView) bindings[15], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[3],
                (SwitchCompat) bindings[9], (SwitchCompat) bindings[5], (TextView) bindings[18],
                (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[4],
                (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[13], (TextView) bindings[1],
                (TextView) bindings[20]);
        // The base constructor has already stored slot 0 in rootLayout, so its tag can be cleared
        // through the field.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit. requestRebind then schedules executeBindings, which
            // clears it.
            this.dirtyFlags = 1;
        }
        super.requestRebind();
        return;
    }


    @Override
    public boolean onFieldChange(int observableFieldId, Object obj, int fieldId) {
        return false;
    }
}
