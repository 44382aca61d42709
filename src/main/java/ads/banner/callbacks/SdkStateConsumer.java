/*
 * Binds a Boolean to one of four static handlers in the banner, core view model and MRAID
 * packages, and passes each accepted callback object to that handler along with the Boolean.
 */
package ads.banner.callbacks;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class SdkStateConsumer implements Consumer {

    public final Boolean value;
    public final int kind;

    /**
     * The Boolean is stored unchanged whatever the kind. The kind only matters later, in accept.
     */
    public SdkStateConsumer(Boolean value, int kind) {
        this.kind = kind;
        switch (kind){
            default:
                this.value = value;
                break;
            case 1:
                this.value = value;
                break;
            case 2:
                this.value = value;
                break;
        }
    }

    @Override
    public final void accept(Object data) {
        // Kinds 0, 1 and 2 each pick a fixed handler, and any other kind goes to
        // MraidPresenterImpl.j. Kind 2 casts the argument to MraidInteractor.Callback and the rest
        // cast it to Consumer, so the caller must pass the matching type.
        switch (kind){
            case 0:
                BannerViewModel.h(value, (Consumer) data);
                break;
            case 1:
                SmaatoSdkViewModel.e(value, (Consumer) data);
                break;
            case 2:
                MraidInteractor.b(value, (MraidInteractor.Callback) data);
                break;
            default:
                MraidPresenterImpl.j(value, (Consumer) data);
                break;
        }
    }
}
