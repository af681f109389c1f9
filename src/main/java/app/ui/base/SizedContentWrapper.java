/*
 * Repeats a ProgressIndicators.fullScreenProgress call with its saved enabled flag and two ints
 * when Compose restarts the scope.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class SizedContentWrapper implements Function2 {
    public final boolean enabled;
    public final int width;
    public final int height;
    public final int baseFlags;

    public SizedContentWrapper(boolean enabled, int width, int height, int baseFlags) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The call takes width, enabled, height in that order, unlike the constructor's enabled,
        // width, height. Bit 0 of the flags forces execution.
        ProgressIndicators.fullScreenProgress(width, enabled, height, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1));
        return Unit.INSTANCE;
    }
}
