/*
 * Holds a consumer and an AdResponse so that a repository step can run later as a Runnable. Kind 0
 * runs SmaatoSdkRepository.o and every other kind runs SmaatoSdkRepository.k, each with the same
 * two captured values.
 */
package ad.callbacks;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

public final class AdResponseRunnable implements Runnable {
    public final int kind;
    public final Consumer consumer;
    public final AdResponse response;

    public AdResponseRunnable(Consumer consumer, AdResponse response, int consumer_kind) {
        kind = consumer_kind;
        this.consumer = consumer;
        this.response = response;
    }

    @Override
    public final void run() {
        // Any kind other than 0 falls into the default branch, not only 1.
        switch ((int) this.kind) {
            case 0: {
                SmaatoSdkRepository.o(this.consumer, this.response);
                return;
            }
            default: {
                SmaatoSdkRepository.k(this.consumer, this.response);
            }
        }
    }
}
