/*
 * Adapts a ChangeNotifier's value stream to one MraidInteractor. The kind fixed at construction
 * picks which interactor hook receives each new value and which type that value is cast to. Kinds
 * 0 to 10 go to static helpers that take the interactor and the value, and every other kind goes
 * to handleOrientationPropertiesChange. One instance therefore listens for exactly one kind of
 * property.
 */
package app.richmedia.callbacks;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.List;

public final class InteractorValueListener implements ChangeNotifier.Listener {
    public final int kind;
    public final MraidInteractor interactor;

    /**
     * Every branch assigns the same interactor, so construction is identical for all kinds,
     * including kinds outside 0 to 10.
     */
    public InteractorValueListener(MraidInteractor interactor, int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.interactor = interactor;
                break;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                this.interactor = interactor;
            }
        }
    }

    @Override
    public final void onNextValue(Object object) {
        int n;
        // Normalizes kind: 0 to 10 keep their value and every other value becomes 11, the
        // orientation-properties case. For example, kind 42 routes a MraidOrientationProperties to
        // handleOrientationPropertiesChange.
        switch (kind) {
            default: {
                n = 11;
                break;
            }
            case 10: {
                n = 10;
                break;
            }
            case 9: {
                n = 9;
                break;
            }
            case 8: {
                n = 8;
                break;
            }
            case 7: {
                n = 7;
                break;
            }
            case 6: {
                n = 6;
                break;
            }
            case 5: {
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
                interactor.handleOrientationPropertiesChange((MraidOrientationProperties) object);
                break;
            }
            // The value must match the type for its kind: Boolean for 10, List for 9, a
            // state-machine State for 8, Rect for 4 to 7, and the Mraid property types for 0 to 3.
            // Any other type throws ClassCastException.
            case 10: {
                MraidInteractor.n(interactor, (Boolean) object);
                break;
            }
            case 9: {
                MraidInteractor.s(interactor, (List) object);
                break;
            }
            case 8: {
                MraidInteractor.d(interactor, (MraidStateMachineFactory.State) object);
                break;
            }
            // Kinds 4 to 7 all receive a Rect and differ only in which static helper gets it.
            // Mixing up these kinds therefore passes the cast and reaches the wrong helper without
            // any error.
            case 7: {
                MraidInteractor.v(interactor, (Rect) object);
                break;
            }
            case 6: {
                MraidInteractor.G(interactor, (Rect) object);
                break;
            }
            case 5: {
                MraidInteractor.t(interactor, (Rect) object);
                break;
            }
            case 4: {
                MraidInteractor.B(interactor, (Rect) object);
                break;
            }
            case 3: {
                MraidInteractor.q(interactor, (MraidAudioVolumeLevel) object);
                break;
            }
            case 2: {
                MraidInteractor.y(interactor, (MraidAppOrientation) object);
                break;
            }
            case 1: {
                MraidInteractor.A(interactor, (MraidLocationProperties) object);
                break;
            }
            case 0: {
                MraidInteractor.u(interactor, (MraidExposureProperties) object);
            }
        }
    }
}
