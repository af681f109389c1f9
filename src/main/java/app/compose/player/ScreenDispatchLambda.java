/*
 * Replays one of eight player screen composables when Compose restarts its scope, picked by kind:
 * 0 PlayerLandscapeBottom, 1 PlayerControls, 2 EpisodeList, 3 PlayerOverlay, 4 PlayerHeader, 5
 * PlayerProgress, 6 PlayerStatus, and any other value PlayerGestureLayer. Every branch passes the
 * same four values in one order: the captured flags with bit 0 set, the composer, the modifier and
 * the view model. The two constructors differ only in the order of the modifier and view model
 * parameters.
 */
package app.compose.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.preview.PreviewVideoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatchLambda implements Function2 {
    // Selects which player composable this restart lambda calls again.
    public final int kind;
    /**
     * Typed as Modifier.Companion, so it can only hold that single empty modifier object or null.
     */
    public final Modifier.Companion modifier;
    /**
     * Holds the view model passed on to whichever composable kind selects.
     */
    public final PreviewVideoViewModel callbacks;
    public final int changedFlags;

    public ScreenDispatchLambda(Modifier.Companion companion, PreviewVideoViewModel previewVideoViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = companion;
        this.callbacks = previewVideoViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        // The changed argument on the next line is only dereferenced, so null throws; its value is
        // otherwise unused.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (kind) {
            case 0:
                PlayerLandscapeBottomKt.PlayerLandscapeBottom(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PlayerControlsKt.PlayerControls(updateChangedFlags, composer, this.modifier, this.callbacks);
                    return Unit.INSTANCE;
                }
            case 2:
                PlayerEpisodeViews.EpisodeList(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
            case 3:
                PlayerOverlayKt.PlayerOverlay(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
            case 4:
                PlayerHeaderKt.PlayerHeader(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
            case 5:
                PlayerProgressKt.PlayerProgress(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
            case 6:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PlayerStatusKt.PlayerStatus(updateChangedFlags, composer, this.modifier, this.callbacks);
                    return Unit.INSTANCE;
                }
            // Every kind outside 0 to 6 lands here.
            default:
                PlayerGestureLayerKt.PlayerGestureLayer(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.callbacks);
                return Unit.INSTANCE;
        }
    }

    /**
     * Gives the same result as the first constructor, with the view model and modifier arguments
     * swapped.
     */
    public ScreenDispatchLambda(PreviewVideoViewModel previewVideoViewModel, Modifier.Companion companion, int changedFlags, int kind) {
        this.kind = kind;
        this.callbacks = previewVideoViewModel;
        this.modifier = companion;
        this.changedFlags = changedFlags;
    }
}
