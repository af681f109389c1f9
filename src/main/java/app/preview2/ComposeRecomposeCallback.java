/*
 * Kotlin two-argument function that renders one of two composables with a captured view model and
 * ExoPlayer. Kind 0 draws PreviewVideoChannelScreen and every other kind draws PlayerControls,
 * both receiving the Composer passed to invoke and flags derived from the captured changed value.
 */
package app.preview2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.media.config.PlayerControls;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeCallback implements Function2 {
    public final int changed;
    public final int kind;
    public final ExoPlayer state;
    public final PreviewPlayerViewModel viewModel;

    public ComposeRecomposeCallback(PreviewPlayerViewModel previewPlayerViewModel, ExoPlayer videoPlayer, int changed, int kind) {
        this.kind = kind;
        this.viewModel = previewPlayerViewModel;
        this.state = videoPlayer;
        this.changed = changed;
    }

    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them, so changed 6 becomes 7.
                PreviewVideoChannelScreenKt.PreviewVideoChannelScreen(this.viewModel, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                PlayerControls.PlayerControls(this.viewModel, this.state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
