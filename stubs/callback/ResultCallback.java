// Stand-in for the ad SDK's callback type (callback.ResultCallback, not served): the callback a token fetch answers through.
package callback;

public interface ResultCallback<T> {
}
