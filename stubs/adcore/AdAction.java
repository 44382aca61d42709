// Stand-in for the Mads ad SDK's ad actions (adcore.AdAction, not served): the events an ad reports.
package adcore;

public final class AdAction {
    public static final int AD_ACTION_IMPRESSION = 1;
    public static final int AD_ACTION_CLICKED = 2;
    public static final int AD_ACTION_CLOSED = 3;
    public static final int AD_ACTION_COMPLETE = 4;
    public static final int AD_ACTION_IMPRESSION_ERROR = 5;
}
