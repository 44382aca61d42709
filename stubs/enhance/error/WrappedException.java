// Stand-in for the launch SDK's error wrapper (enhance.error.WrappedException, not served): a runtime exception around a cause.
package enhance.error;

public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
