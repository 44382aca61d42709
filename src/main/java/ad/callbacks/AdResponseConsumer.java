/*
 * Wraps a Smaato Consumer so that one class can serve two callbacks, chosen by kind. For kind 0
 * the accepted value is cast to AdResponse and passed with the wrapped consumer to
 * SmaatoSdkRepository.f. For any other kind it is cast to Throwable and passed to
 * SmaatoSdkRepository.c.
 */
package ad.callbacks;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

public final class AdResponseConsumer implements Consumer {
    public final int kind;
    public final Consumer consumer;

    public AdResponseConsumer(Consumer consumer, int consumer_kind) {
        kind = consumer_kind;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object object) {
        // The cast is unchecked, so a value of the wrong type for the kind throws
        // ClassCastException before the repository is reached.
        switch ((int) this.kind) {
            case 0: {
                SmaatoSdkRepository.f(this.consumer, (AdResponse) object);
                return;
            }
            default: {
                SmaatoSdkRepository.c(this.consumer, (Throwable) object);
            }
        }
    }
}
