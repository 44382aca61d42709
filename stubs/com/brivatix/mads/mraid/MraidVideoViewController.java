// Stand-in for the ad SDK's MRAID video controller (com.brivatix.mads.mraid.MraidVideoViewController, not served): a VideoView playing the "video_url" extra, and the close button fields.
package com.brivatix.mads.mraid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.VideoView;

public class MraidVideoViewController extends BaseVideoViewController {
    public final VideoView videoView;
    public ImageButton closeButton;
    public int closeButtonSize;
    public int closeButtonMargin;

    public MraidVideoViewController(Activity context, Bundle extras, Listener listener) {
        super(context, listener);
        videoView = new VideoView(context);
        String url = extras == null ? null : extras.getString("video_url");
        if (url != null) {
            videoView.setVideoPath(url);
        }
        // The close button shows once the video ends.
        videoView.setOnCompletionListener(mp -> {
            if (closeButton != null) {
                closeButton.setVisibility(android.view.View.VISIBLE);
            }
        });
    }
}
