/*
 * Supplies two shared ClassFactory instances for the SDK's dependency container. The kind 0
 * instance passes the DiConstructor to DiPlayerLayer.n and the kind 1 instance passes it to
 * DiPlayerLayer.j. The static block runs after the j field's initializer, so both instances are
 * set once class initialization finishes.
 */
package app.tasks;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class PlayerLayerFactory implements ClassFactory {
    public static final PlayerLayerFactory nPlayerLayerFactory;
    public static final PlayerLayerFactory jPlayerLayerFactory = new PlayerLayerFactory(1);
    public final int kind;

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return DiPlayerLayer.n(diConstructor);
            default:
                return DiPlayerLayer.j(diConstructor);
        }
    }

    public PlayerLayerFactory(int i) {
        this.kind = i;
    }

    static {
        PlayerLayerFactory playerLayerFactory = new PlayerLayerFactory(0);
        nPlayerLayerFactory = playerLayerFactory;
    }
}
