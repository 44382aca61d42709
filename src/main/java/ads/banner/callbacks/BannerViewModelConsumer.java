/*
 * Wraps a BannerViewModel as a Consumer and routes each accepted value to one of three static
 * BannerViewModel methods, chosen by the kind code.
 */
package ads.banner.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerViewModelConsumer implements Consumer {

    public final BannerViewModel viewModel;
    public final int kind;

    public BannerViewModelConsumer(BannerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object data) {
        // Kind 0 expects an AdRequest and kind 1 an AdResponse. Any other kind treats the value as
        // a Throwable, so a value of the wrong type fails with ClassCastException at the cast.
        switch (kind) {
            case 0:
                BannerViewModel.m(viewModel, (AdRequest) data);
                break;
            case 1:
                BannerViewModel.l(viewModel, (AdResponse) data);
                break;
            default:
                BannerViewModel.i(viewModel, (Throwable) data);
                break;
        }
    }
}
