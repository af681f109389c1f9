/*
 * Two-argument Compose callback that calls MelmeLorAction.PlayerScreen again for a captured
 * PreviewAudioViewModel, passing the stored change flags with bit 1 set through
 * updateChangedFlags. The integer Compose passes in is unboxed but never used, so only the
 * constructor's changed value reaches PlayerScreen. A first argument that is not a Composer fails
 * the cast.
 */
package app.preview.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.MelmeLorAction;

public final class PlayerScreenComposable implements Function2 {

    public final int action;

    public final PreviewAudioViewModel viewModel;

    public final int changed;

    /**
     * changed (the flags) comes before action, the reverse of the field order.
     */
    public PlayerScreenComposable(PreviewAudioViewModel previewAudioViewModel, int changed, int action) {
        this.action = action;
        this.viewModel = previewAudioViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (this.action) {
            case 0:
                // ORs 1 into the stored flags, so a changed value of 4 becomes 5 before
                // updateChangedFlags processes it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MelmeLorAction.PlayerScreen(this.viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MelmeLorAction.PlayerScreen(this.viewModel, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
