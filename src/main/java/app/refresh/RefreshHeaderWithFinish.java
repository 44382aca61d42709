/*
 * Refresh component that adds finishRefresh, which takes a success flag and returns a boolean.
 */
package app.refresh;

public interface RefreshHeaderWithFinish extends RefreshComponent {
    boolean finishRefresh(boolean isSuccess);
}
