/*
 * Holds the arguments of one ProgressBarTimeView call so Compose can run that call again. The
 * modifier, two colors and change flags are captured once at construction. Each invoke casts its
 * first argument to the Composer and passes the captured values through unchanged.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes ProgressBarTimeView.
public final class AudioPlayerIconContent implements Function2 {

    public final Modifier modifier;
    public final long iconColor;
    public final long backgroundColor;
    /**
     * Change flags from the original call, reused on every re-invocation.
     */
    public final int changed;

    public AudioPlayerIconContent(Modifier modifier, 
                                  long iconColor, 
                                  long backgroundColor, 
                                  int changed) {
        this.modifier = modifier;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object c) {
        var composer = (Composer)o;
        ((Integer)c).intValue();
        // The flags come from the field captured at construction, with the lowest bit set, and
        // updateChangedFlags then adjusts them for the new call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        AudioProgressBarKt.ProgressBarTimeView(modifier, iconColor, backgroundColor, composer, updatedChanged);
        
        return Unit.INSTANCE;
    }
}
