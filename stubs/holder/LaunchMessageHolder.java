// Stand-in for the launch SDK's holder (holder.LaunchMessageHolder, not served): the pending launch message, null when none.
package holder;

import launchmessage.LaunchMessage;

public final class LaunchMessageHolder {
    public static volatile LaunchMessage message;
}
