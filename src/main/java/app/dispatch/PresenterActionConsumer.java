/*
 * Pairs an MraidPresenterImpl with a kind so a Consumer can forward the accepted value to one of
 * six static MraidPresenterImpl methods, always with the stored presenter as the first argument.
 * Kinds 0 to 2 expect a Whatever, kind 3 a Boolean, and kind 4 a RichMediaAdContentView.
 */
package app.dispatch;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class PresenterActionConsumer implements Consumer {
    public final int kind;

    public final MraidPresenterImpl presenter;

    public PresenterActionConsumer(MraidPresenterImpl presenter, int kind) {
        this.kind = kind;

        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 4 and the default both take a RichMediaAdContentView but go to c and e
        // respectively; any kind outside 0 to 4 reaches e.
        switch (kind) {
            default:
                com.smaato.sdk.richmedia.widget.RichMediaAdContentView richMediaAdContentView2 = (com.smaato.sdk.richmedia.widget.RichMediaAdContentView) obj;

               MraidPresenterImpl.e(presenter, richMediaAdContentView2);
                break;
            case 0:
                com.smaato.sdk.core.util.Whatever whatever2 = (com.smaato.sdk.core.util.Whatever) obj;

               MraidPresenterImpl.l(presenter, whatever2);

                break;
            case 1:
                com.smaato.sdk.core.util.Whatever whatever3 = (com.smaato.sdk.core.util.Whatever) obj;

               MraidPresenterImpl.m(presenter, whatever3);

                break;
            case 2:
                com.smaato.sdk.core.util.Whatever whatever4 = (com.smaato.sdk.core.util.Whatever) obj;

                MraidPresenterImpl.g(presenter, whatever4);

                break;
            case 3:
                java.lang.Boolean bool = (java.lang.Boolean) obj;

               MraidPresenterImpl.b(presenter, bool);

                break;
            case 4:
                com.smaato.sdk.richmedia.widget.RichMediaAdContentView richMediaAdContentView = (com.smaato.sdk.richmedia.widget.RichMediaAdContentView) obj;

               MraidPresenterImpl.c(presenter, richMediaAdContentView);

                break;
        }
    }
}
