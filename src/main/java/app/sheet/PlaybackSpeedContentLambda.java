/*
 * Replays either PlaybackControlsKt.PlaybackControls or AppUtils.showSetCompressPasswordDialog,
 * depending on which constructor ran. Three fields are typed Object because they hold different
 * things in each mode, and invoke casts them back to the types that constructor accepted. Mode and
 * contents are both final, so the pairing set at construction holds for the life of the object.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.audio.PlaybackControlsKt;
import app.ui.compose.AppUtils;
import app.ui.toggle.AudioPlayerControlCallBack;

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaybackSpeedContentLambda implements Function2 {
    /**
     * In mode 1 holds a Modifier; in mode 0 holds the Function1 passed as the dialog's first
     * callback.
     */
    public final Object modifier;
    public final boolean enabled;
    /**
     * Mode 1: the PlaybackSpeed; mode 0: the second Function1 given to the dialog.
     */
    public final Object callback;
    public final boolean selected;
    public final boolean active;
    /**
     * Mode 1: the AudioPlayerControlCallBack; mode 0: the Function0 given to the dialog.
     */
    public final Object action;
    public final int changedBits;
    public final int mode;

    /**
     * Sets mode 1, the PlaybackControls form.
     */
    public PlaybackSpeedContentLambda(Modifier modifier, boolean enabled, PlaybackSpeed callback, boolean selected, boolean active, AudioPlayerControlCallBack action, int changedBits) {
        this.mode = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = callback;
        this.selected = selected;
        this.active = active;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Sets mode 0, the dialog form; the three booleans reach the dialog in the order enabled,
     * selected, active.
     */
    public PlaybackSpeedContentLambda(boolean enabled, boolean selected, boolean active, Function1 modifier, Function1 callback, Function0 action, int changedBits) {
        this.mode = 0;
        this.enabled = enabled;
        this.selected = selected;
        this.active = active;
        this.modifier = modifier;
        this.callback = callback;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the two constructors set mode, so it is 0 or 1, and each cast below matches what
        // that constructor stored.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The low bit is set on the stored flags to mark the repeat as forced; the other
                // branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 function1 = (Function1) this.callback;
                Function0 function0 = (Function0) this.action;
                AppUtils.showSetCompressPasswordDialog(this.enabled, this.selected, this.active, (Function1) this.modifier, function1, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PlaybackControlsKt.PlaybackControls((Modifier) this.modifier, this.enabled, (PlaybackSpeed) this.callback, this.selected, this.active, (AudioPlayerControlCallBack) this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
