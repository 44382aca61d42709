/*
 * Runnable form of two static BannerViewModel calls, so the view model can be handed to code that
 * runs Runnables.
 */
package ads.banner.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;

public final class BannerViewModelRunnable implements Runnable {

    public final int kind;
    public final BannerViewModel viewModel;

    public BannerViewModelRunnable(BannerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Only kind 0 calls o. Every other kind, not just 1, runs k.
        switch (kind) {
            case 0:
                BannerViewModel.o(viewModel);
                break;
            default:
                BannerViewModel.k(viewModel);
                break;
        }
    }
}
