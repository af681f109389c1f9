/*
 * Four-argument callback that writes gesture results into Compose float states. The two Integer
 * arguments are stored as floats, the first in scaleState and the second in offsetXState. The two
 * Float arguments are each clamped to a range read from paired min and max states, shifted by
 * offsetPx, and stored in panXState and panYState. The ranges are read on every call, so changing
 * the min and max states alters the clamp for the next call.
 */
package pdf.overlay;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class TransformGestureHandler implements Function4 {
    public final float offsetPx;
    public final MutableFloatState scaleState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState minX;
    public final MutableFloatState maxX;
    public final MutableFloatState panXState;
    public final MutableFloatState minY;
    public final MutableFloatState maxY;
    public final MutableFloatState panYState;

    public TransformGestureHandler(float offsetPx, MutableFloatState scaleState,
                                   MutableFloatState offsetXState, MutableFloatState minX,
                                   MutableFloatState maxX, MutableFloatState panXState,
                                   MutableFloatState minY, MutableFloatState maxY,
                                   MutableFloatState panYState) {
        this.offsetPx = offsetPx;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.minX = minX;
        this.maxX = maxX;
        this.panXState = panXState;
        this.minY = minY;
        this.maxY = maxY;
        this.panYState = panYState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        float scale = ((Integer) arg1).intValue();
        int offsetY = ((Integer) arg2).intValue();
        float scaleChange = ((Float) arg3).floatValue();
        float panValue = ((Float) arg4).floatValue();

        this.scaleState.setFloatValue(scale);
        this.offsetXState.setFloatValue(offsetY);

        // The fourth argument feeds X; it is clamped to [minX, maxX] before offsetPx is added, so
        // with range 0..100, input 150 and offsetPx 10, panXState becomes 110.
        float newPanX = RangesKt.coerceIn(panValue, this.minX.getFloatValue(), this.maxX.getFloatValue());
        this.panXState.setFloatValue(newPanX + this.offsetPx);

        // The third argument feeds Y the same way; coerceIn throws IllegalArgumentException if
        // minY exceeds maxY, and likewise for X.
        float newPanY = RangesKt.coerceIn(scaleChange, this.minY.getFloatValue(), this.maxY.getFloatValue()) + this.offsetPx;
        this.panYState.setFloatValue(newPanY);

        return Unit.INSTANCE;
    }
}
