/*
 * Captures a Rect at construction. When accept receives a MraidInteractor.Callback, it passes both
 * to one of four static MraidInteractor helpers chosen by kind.
 */
package app.richmedia.callbacks;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class RectCallbackConsumer implements Consumer {
    public final int kind;
    public final Rect rect;

    public RectCallbackConsumer(Rect rect, int kind) {
        this.kind = kind;
        // All three branches store the same rect, so kind does not affect construction.
        switch (kind) {
            default:
                this.rect = rect;
                break;
            case 1: {
                this.rect = rect;
                break;
            }
            case 2: {
                this.rect = rect;
            }
        }
    }

    @Override
    public final void accept(Object object) {
        int n;
        // Kinds 0 to 2 stay as they are; any other value, such as 3 or -1, maps to 3 and reaches
        // MraidInteractor.i.
        switch (kind) {
            default: {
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
        // The stored reference is reused on every call, so each call sees any changes made to that
        // Rect object in between.
        switch (n) {
            default: {
                MraidInteractor.i(rect, (MraidInteractor.Callback) object);
                break;
            }
            case 2: {
                MraidInteractor.g(rect, (MraidInteractor.Callback) object);
                break;
            }
            case 1: {
                MraidInteractor.m(rect, (MraidInteractor.Callback) object);
                break;
            }
            case 0: {
                MraidInteractor.C(rect, (MraidInteractor.Callback) object);
            }
        }
    }
}
