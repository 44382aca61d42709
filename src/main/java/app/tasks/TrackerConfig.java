/*
 * Groups the link handler, the event and beacon tracker creators and a tracking flag into one
 * immutable configuration. The three object arguments pass through the SDK's requireNonNull. The
 * boolean is stored as given and is not read here.
 */
package app.tasks;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public class TrackerConfig {
    public final VastBeaconTrackerCreator beaconTrackerCreator;
    public final VastEventTrackerCreator eventTrackerCreator;
    public final LinkHandler linkHandler;
    public final boolean trackingEnabled;

    public TrackerConfig(LinkHandler linkHandler, VastEventTrackerCreator vastEventTrackerCreator, VastBeaconTrackerCreator vastBeaconTrackerCreator, boolean z) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(vastEventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(vastBeaconTrackerCreator);
        this.trackingEnabled = z;
    }
}
