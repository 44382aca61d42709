/*
 * Captures two strings and a kind, then on accept passes both strings, in order, with the accepted
 * object to one static method: MraidPresenterImpl.h for kind 0 with a BiConsumer,
 * RegistryXmlParser.d for kind 1 with a Consumer, and DiPlayerLayer.v for any other kind with a
 * DiRegistry.
 */
package app.dispatch;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class PresenterStringConsumer implements Consumer {
    public final int kind;

    public final String first;

    public final String second;

    public PresenterStringConsumer(String firstArg, String secondArg, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.first = firstArg;
            this.second = secondArg;

        } else {

            this.first = firstArg;
            this.second = secondArg;

        }
    }

    @Override
    public final void accept(Object obj) {
        // The default branch covers every kind other than 0 and 1, for example 2 or -1.
        switch (kind) {
            default:
                DiRegistry registry2 = (DiRegistry) obj;

                DiPlayerLayer.v(first, second, registry2);
                break;
            case 0:
                BiConsumer fn = (BiConsumer) obj;

                MraidPresenterImpl.h(first, second, fn);

                break;
            case 1:
                Consumer consumer2 = (Consumer) obj;

                RegistryXmlParser.d(first, second, consumer2);

                break;
        }
    }

}
