// Stand-in for the Mads ad SDK's action callback (adaction.ActionCallback, not served): passed to an action type, no member is called.
package adaction;

public interface ActionCallback {
}
