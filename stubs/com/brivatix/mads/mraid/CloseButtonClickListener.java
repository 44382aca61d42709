// Stand-in for the ad SDK's close button listener (com.brivatix.mads.mraid.CloseButtonClickListener, not served): closes the video screen.
package com.brivatix.mads.mraid;

import android.view.View;

public class CloseButtonClickListener implements View.OnClickListener {
    private final MraidVideoViewController controller;

    public CloseButtonClickListener(MraidVideoViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.videoView.stopPlayback();
        controller.context.finish();
    }
}
