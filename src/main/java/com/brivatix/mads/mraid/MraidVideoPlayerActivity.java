/*
 * Hosts MRAID video playback in a full-screen activity. onCreate builds an
 * MraidVideoViewController from the intent extras, lays out its video view and a close button, and
 * starts playback. The activity is passed to the controller as its listener, and onSetContentView
 * is the callback that shows a given view as the screen.
 */
package com.brivatix.mads.mraid;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import util.DisplayUtils;

import drawable.DrawableResource;

public class MraidVideoPlayerActivity extends Activity implements BaseVideoViewController.Listener {
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final MraidVideoViewController controller = new MraidVideoViewController(this, getIntent().getExtras(), this);
        final RelativeLayout.LayoutParams videoContainerLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        videoContainerLayoutParams.addRule(13);
        // Inserted at index 0 so the close button added later is drawn above the video.
        controller.layout.addView(controller.videoView, 0, videoContainerLayoutParams);
        // The layout is handed over before the close button exists; the button is added afterwards
        // to that same layout object.
        controller.listener.onSetContentView(controller.layout);
        controller.closeButtonSize = DisplayUtils.dpToPx(50.0f);
        controller.closeButtonMargin = DisplayUtils.dpToPx(8.0f);
        controller.closeButton = new ImageButton(controller.context);
        final StateListDrawable closeButtonStateSelector = new StateListDrawable();
        // The two state arrays are negations of each other, so exactly one of the normal and
        // pressed drawables matches at any moment.
        closeButtonStateSelector.addState(new int[]{-16842919}, DrawableResource.INTERSTITIAL_CLOSE_BUTTON_NORMAL.getDrawable(controller.context));
        closeButtonStateSelector.addState(new int[]{16842919}, DrawableResource.INTERSTITIAL_CLOSE_BUTTON_PRESSED.getDrawable(controller.context));
        controller.closeButton.setImageDrawable(closeButtonStateSelector);
        controller.closeButton.setBackgroundDrawable(null);
        controller.closeButton.setOnClickListener(new CloseButtonClickListener(controller));
        // The close button is a 50 dp square with 8 dp horizontal margins, converted to pixels
        // above.
        final RelativeLayout.LayoutParams closeButtonLayout = new RelativeLayout.LayoutParams(controller.closeButtonSize, controller.closeButtonSize);
        closeButtonLayout.addRule(11);
        closeButtonLayout.setMargins(controller.closeButtonMargin, 0, controller.closeButtonMargin, 0);
        controller.layout.setBackgroundColor(-1);
        controller.layout.addView(controller.closeButton, closeButtonLayout);
        controller.closeButton.setVisibility(8);
        // Playback starts only after the close button has been attached.
        controller.videoView.start();
    }

    @Override
    public void onSetContentView(final View view) {
        this.setContentView(view);
    }
}
