// Stand-in for the Mads ad SDK's shared counters (flow.FlowState, not served).
package flow;

public final class FlowState {
    public static int seed;
    public static int state;
}
