/*
 * Captures every argument of one AudioProgressBar call so Compose can repeat it with a new
 * Composer. The captured arguments are the enabled flag, three colors, the modifier, the
 * speed-change and dismiss callbacks, and the change flags. Each invoke casts its first argument
 * to the Composer and forwards the fields in the order the constructor received them.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes AudioProgressBar.
public final class AudioPlayerSpeedViewContent implements Function2 {

    public final boolean enabled;
    public final long backgroundColor;
    public final long contentColor;
    public final long trackColor;

    public final Modifier modifier;
    public final Function1 onSpeedChange;
    public final Function0 onDismiss;
    /**
     * Change flags from the original call, rebuilt on each invoke rather than changed here.
     */
    public final int changed;

    public AudioPlayerSpeedViewContent(boolean enabled, 
                                       long backgroundColor, 
                                       long contentColor, 
                                       long trackColor, 
                                       Modifier modifier, 
                                       Function1 onSpeedChange, 
                                       Function0 onDismiss, 
                                       int changed) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.trackColor = trackColor;
        this.modifier = modifier;
        this.onSpeedChange = onSpeedChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object c) {
        var composer = (Composer)o;
        ((Integer)c).intValue();
        // The lowest bit is set on the captured flags, and updateChangedFlags then adjusts them
        // for the re-invoked call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        var speedChange = onSpeedChange;
        var dismiss = onDismiss;
        // The order must follow AudioProgressBar's parameter list. The three long colors sit next
        // to each other, so swapping any two would still compile but draw the wrong colors.
        AudioProgressBarKt.AudioProgressBar(enabled, backgroundColor, contentColor, trackColor, modifier, speedChange, dismiss, composer, updatedChanged);

        return Unit.INSTANCE;
    }
}
