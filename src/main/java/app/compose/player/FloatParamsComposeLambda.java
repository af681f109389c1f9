/*
 * Replays one BufferedSlider call when Compose restarts its scope. The two bounds, the drag
 * threshold, the change and reset callbacks and the call's flags are captured once, and invoke
 * passes them again with the composer it is given.
 */
package app.compose.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatParamsComposeLambda implements Function2 {
    public final float leftBound;
    public final float rightBound;
    public final float dragThreshold;
    public final Function1 onChange;
    public final Function0 onReset;
    public final int changedFlags;

    public FloatParamsComposeLambda(float leftBound, float rightBound, float dragThreshold, Function1 onChange, Function0 onReset, int changedFlags) {
        this.leftBound = leftBound;
        this.rightBound = rightBound;
        this.dragThreshold = dragThreshold;
        this.onChange = onChange;
        this.onReset = onReset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The composer is cast from the first argument. The changed value after it is unboxed and
        // dropped, so the flags captured at construction are what reach the slider.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is set before updating, so the replayed call is treated as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PlayerLandscapeBottomKt.BufferedSlider(leftBound, rightBound, dragThreshold, onChange, onReset, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
