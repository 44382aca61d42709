package ads.ui;

/** Events of the ad's view. */
public interface AdViewEvents {
    /** Told when a tap on the ad takes the user out of the app. */
    interface LeaveListener {
        void onLeftApplication();
    }
}
