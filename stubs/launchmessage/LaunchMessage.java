// Stand-in for the launch SDK's pending launch (launchmessage.LaunchMessage, not served): its state, launcher and the lock/condition a waiting thread sleeps on.
package launchmessage;

public class LaunchMessage {
    public volatile int state;
    public Object launcher;
    public Object lock;
    public Object condition;
}
