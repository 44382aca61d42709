// Stand-in for the Mads ad SDK's action result (adaction.ActionResult, not served): whether the action opened, and whether offline.
package adaction;

public class ActionResult {
    public final boolean success;
    public final boolean offline;

    public ActionResult(Builder builder) {
        this.success = builder.success;
        this.offline = builder.offline;
    }

    public static class Builder {
        public final boolean success;
        public boolean offline;

        public Builder(boolean success) {
            this.success = success;
        }
    }
}
