/*
 * Wraps one of three targets as a BiConsumer, with the target picked by constructor. Kind 0
 * forwards a Uri and an ImageView to NativeAdRepository.r. Kind 1 forwards two strings to
 * MraidPresenterImpl.d. Any other kind reports an ad violation with two strings through the rich
 * media callback. Both arguments are cast on every call, so arguments of the wrong type throw
 * ClassCastException.
 */
package app.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class BiConsumerAdapter implements BiConsumer {
    public final int kind;
    public final Object target;

    public BiConsumerAdapter(NativeAdRepository target) {
        kind = 0;
        this.target = target;
    }

    public BiConsumerAdapter(MraidPresenterImpl target) {
        kind = 1;
        this.target = target;
    }

    public BiConsumerAdapter(RichMediaAdContentView.Callback target) {
        kind = 2;
        this.target = target;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        switch (kind) {
            case 0:
                NativeAdRepository.r((NativeAdRepository) target, (Uri) o1, (ImageView) o2);
                break;
            case 1:
                MraidPresenterImpl.d((MraidPresenterImpl) target, (String) o1, (String) o2);
                break;
            default:
                ((RichMediaAdContentView.Callback) target).onAdViolation((String) o1, (String) o2);
        }
    }
}
