/*
 * Opens a VAST click URL through the LinkHandler and falls back to the clickThrough beacon of the
 * VideoClicks when no URL is given. An atomic clicked flag blocks new requests while one is
 * outstanding, and the failure task, DispatchTask kind 0, clears it again.
 */
package app.tasks;

import android.text.TextUtils;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

public class ClickHandler {
    /**
     * Starts false and is set true before each link request, so repeated clicks are ignored until
     * the flag is reset.
     */
    public final AtomicReference<Boolean> clicked = new AtomicReference<>(Boolean.FALSE);
    public final LinkHandler linkHandler;
    public final Logger logger;
    public final VideoClicks videoClicks;

    public ClickHandler(Logger logger, LinkHandler linkHandler, VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    /**
     * The first runnable goes to the success side of handleUrlOnBackGround and runnable2 to the
     * failure side. The failure task runs runnable2 after it clears the flag.
     */
    public void handleClick(String str, Runnable runnable, Runnable runnable2) {
        VastBeacon vastBeacon;
        // An empty or null argument is replaced by the clickThrough URI. If videoClicks or its
        // beacon is null, str stays empty or null and the click is only logged as an error below.
        if (TextUtils.isEmpty(str)) {
            VideoClicks videoClicks = this.videoClicks;
            if (videoClicks == null) {
                vastBeacon = null;
            } else {
                vastBeacon = videoClicks.clickThrough;
            }
            str = vastBeacon == null ? null : vastBeacon.uri;
        }
        if (TextUtils.isEmpty(str)) {
            this.logger.error(LogDomain.VAST, "Cannot handle click due to a missing URL");
        } else if (str == null) {
            runnable.run();
        } else if (!this.clicked.get().booleanValue()) {
            this.clicked.set(Boolean.TRUE);
            this.linkHandler.handleUrlOnBackGround(str, new DispatchRunnable(this, runnable), new DispatchTask(this, runnable2, str));
        }
    }
}
