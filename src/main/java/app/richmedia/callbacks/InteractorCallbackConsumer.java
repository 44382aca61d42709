/*
 * Binds one MraidInteractor to a kind so that a single Consumer class can route an accepted value
 * to one of six interactor entry points. Four are handlers taking a String, and two are static
 * helpers taking the interactor plus a MraidInteractor.Callback.
 */
package app.richmedia.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class InteractorCallbackConsumer implements Consumer {
    public final int kind;
    public final MraidInteractor interactor;

    public InteractorCallbackConsumer(MraidInteractor interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final void accept(Object object) {
        int n;
        // Kinds 0 to 4 map to themselves and any other value maps to 5, so an unknown kind plays
        // video with the given String.
        switch (kind) {
            default: {
                n = 5;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 1: {
                n = 1;
                break;
            }
            case 0: {
                n = 0;
            }
        }
        switch (n) {
            default: {
                interactor.handlePlayVideo((String) object);
                break;
            }
            case 4: {
                interactor.handleExpand((String) object);
                break;
            }
            case 3: {
                interactor.handleUrlOpen((String) object);
                break;
            }
            case 2: {
                interactor.handleAddEventListener((String) object);
                break;
            }
            // For kinds 0 and 1 the argument is a callback, not a String; passing a String here
            // throws ClassCastException.
            case 1: {
                MraidInteractor.F(interactor, (MraidInteractor.Callback) object);
                break;
            }
            case 0: {
                MraidInteractor.x(interactor, (MraidInteractor.Callback) object);
            }
        }
    }
}
