// Stand-in for the Smaato SDK's VastEventTrackerCreator (not served): named as a collaborator type only.
package com.smaato.sdk.video.vast.tracking;

public class VastEventTrackerCreator {
}
