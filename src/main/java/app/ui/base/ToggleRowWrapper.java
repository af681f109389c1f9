/*
 * Replays a CustomButtonsKt.CustomCancelButton call with the saved enabled flag, text, click
 * callback, colour and modifier whenever Compose restarts the scope.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class ToggleRowWrapper implements Function2 {
    public final boolean enabled;
    public final String text;
    public final Function0 onClick;
    public final long color;
    public final Modifier modifier;
    public final int baseFlags;

    public ToggleRowWrapper(boolean enabled, String text, Function0 onClick, long color, Modifier modifier, int baseFlags) {
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The Composer comes from invoke's first argument. Bit 0 added to baseFlags forces the
        // button to be redrawn rather than skipped.
        CustomButtonsKt.CustomCancelButton(enabled, text, onClick, color, modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1));
        return Unit.INSTANCE;
    }
}
