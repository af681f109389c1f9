/*
 * Packages a call to one of eight video player composables as a Kotlin Function2 that is invoked
 * with a Composer and an Integer. The mode chosen at construction picks the composable. Every
 * branch passes the same stored modifier, PreviewPlayerViewModel and adjusted changed flags. The
 * two constructors take the same four values in different orders and set identical state.
 */
package app.media.config;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.preview2.PreviewPlayerViewModel;

public final class ComposeContentLambda implements Function2 {
    /**
     * Flags captured at construction; each invoke sets bit 0 before normalising them with
     * updateChangedFlags, so a stored 4 is passed as updateChangedFlags(5).
     */
    public final int changedFlags;
    // selects which player composable is invoked
    public final int mode;
    /**
     * View model handed unchanged to whichever composable the mode selects, together with the
     * stored modifier.
     */
    public final PreviewPlayerViewModel sink;
    public final Modifier.Companion modifier;

    public ComposeContentLambda(Modifier.Companion modifier, PreviewPlayerViewModel previewPlayerViewModel, int changedFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.sink = previewPlayerViewModel;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Modes 0 to 6 each map to a distinct composable; any other value, negatives included,
        // falls to the vertical top Content.
        switch (this.mode) {
            case 0:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewLandscapeBottom.BottomControls(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewLandscapeCenter.CenterControls(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewKt.CustomVideoPlayerViewLandscapeEpisode(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewLandscapeKt.CustomVideoPlayerViewLandscape(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewLandscapeTopKt.renderLandscapeTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedObj).intValue();
                VideoBottomBarKt.bottomControls(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedObj).intValue();
                VideoCenterControlsKt.centerControls(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
            default:
                ((Integer) changedObj).intValue();
                CustomVideoPlayerViewVerticalTop.Content(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerObj, this.modifier, this.sink);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same state as the first constructor with the model and modifier arguments swapped,
     * so callers may use either order.
     */
    public ComposeContentLambda(PreviewPlayerViewModel previewPlayerViewModel, Modifier.Companion companion, int changedFlags, int mode) {
        this.mode = mode;
        this.sink = previewPlayerViewModel;
        this.modifier = companion;
        this.changedFlags = changedFlags;
    }
}
