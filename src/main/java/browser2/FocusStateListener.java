/*
 * Shared focus listener that copies each focus change into MainActivity.keyboardShown, true while
 * the view has focus.
 */
package browser2;

import android.view.View;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

public final class FocusStateListener implements View.OnFocusChangeListener {

    public static final FocusStateListener INSTANCE = new FocusStateListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = InstagramHomeFragment.INITIAL_STEP;
        MainActivity.keyboardShown = hasFocus;
    }
}
