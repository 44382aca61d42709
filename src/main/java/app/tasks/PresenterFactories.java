/*
 * Holds the player presenter together with the companion, icon and state-machine factories as one
 * fixed group. Each argument passes through the SDK's requireNonNull in the constructor, and every
 * field is final, so the group does not change after it is built.
 */
package app.tasks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public class PresenterFactories {
    public final CompanionPresenterFactory companionFactory;
    public final IconPresenterFactory iconFactory;
    public final PlayerPresenter presenter;
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    /**
     * All four arguments are required, and the argument order differs from the order of the field
     * declarations.
     */
    public PresenterFactories(PlayerPresenter playerPresenter, CompanionPresenterFactory companionPresenterFactory, IconPresenterFactory iconPresenterFactory, VastVideoPlayerStateMachineFactory vastVideoPlayerStateMachineFactory) {
        this.presenter = Objects.requireNonNull(playerPresenter);
        this.companionFactory = Objects.requireNonNull(companionPresenterFactory);
        this.iconFactory = Objects.requireNonNull(iconPresenterFactory);
        this.stateMachineFactory = Objects.requireNonNull(vastVideoPlayerStateMachineFactory);
    }
}
