/*
 * A Compose restart callback that redraws the custom audio player with the view model and callback
 * object captured at construction. Code 0 and every other code make the same call.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.channel.preview.PreviewAudioViewModel;
import app.ui.toggle.AudioPlayerCallBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    // selects which merged lambda body runs
    public final int classId;
    public final PreviewAudioViewModel state;
    public final AudioPlayerCallBack toggle;
    /**
     * The changed-flags mask of the first call; the runtime's own mask argument is read and
     * discarded.
     */
    public final int changed;

    public ComposeWrapper(PreviewAudioViewModel state, AudioPlayerCallBack toggle, int changed, int i) {
        this.classId = i;
        this.state = state;
        this.toggle = toggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                // Setting the low force bit makes the player recompose instead of skipping, and
                // updateChangedFlags converts the stored per-parameter flags for a restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CustomAudioPlayerKt.CustomAudioPlayer(state, toggle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CustomAudioPlayerKt.CustomAudioPlayer(state, toggle, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
