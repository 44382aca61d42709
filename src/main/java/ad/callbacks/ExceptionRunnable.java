/*
 * Defers the delivery of an Exception to a consumer as a Runnable. The constructor fixes the
 * consumer, the exception and a kind, and run calls SmaatoSdkRepository.e for kind 0 or
 * SmaatoSdkRepository.h for any other kind.
 */
package ad.callbacks;

import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ExceptionRunnable implements Runnable {
    public final int kind;
    public final Consumer consumer;
    public final Exception exception;

    public ExceptionRunnable(Consumer consumer, Exception exception, int consumer_kind) {
        kind = consumer_kind;
        this.consumer = consumer;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Nothing is cached, so each call to run repeats the same forwarding with the same
        // exception.
        switch ((int) this.kind) {
            case 0: {
                SmaatoSdkRepository.e(this.consumer, this.exception);
                return;
            }
            default: {
                SmaatoSdkRepository.h(this.consumer, this.exception);
            }
        }
    }
}
