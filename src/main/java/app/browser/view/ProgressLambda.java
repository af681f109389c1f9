/*
 * Stores all arguments of one gradient linear progress call and replays them with the runtime's
 * composer each time the Compose runtime invokes it. Because it has a single target, no kind value
 * is needed.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2 {
    public final long backgroundColor;
    public final float width;
    public final Modifier modifier;
    public final long progressColor;
    public final float strokeWidth;
    public final int changed;
    public final long trackColor;

    /**
     * Colours are held as long-packed Compose colours, and width and stroke width as plain floats.
     * All are kept exactly as given.
     */
    public ProgressLambda(float width, Modifier modifier, long trackColor, long progressColor, long backgroundColor, float strokeWidth, int changed) {
        this.width = width;
        this.modifier = modifier;
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.backgroundColor = backgroundColor;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The three colour arguments share one type, so swapping their order would still compile
        // but draw the wrong colours. Flags get bit 0 set before updateChangedFlags.
        GradientProgressIndicatorKt.GradientLinearProgress(this.width, this.modifier, this.trackColor, this.progressColor, this.backgroundColor, this.strokeWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
