// Stand-in for the launch SDK's launcher (handler.LaunchWayHandler, not served): records how the launch activity was reached.
package handler;

public class LaunchWayHandler {
    public volatile String launchWay;

    public void setLaunchWay(String launchWay) {
        this.launchWay = launchWay;
    }
}
