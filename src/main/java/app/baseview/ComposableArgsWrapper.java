/*
 * Captures one full set of customTopBar arguments plus two Compose flag words. When invoked with a
 * Composer, it calls customTopBar again with exactly those values, so Compose can rerun the call
 * later on its own. All fields are final and set once in the constructor. The second invoke
 * argument is ignored, and the result is always Unit.
 */
package app.baseview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda that calls customTopBar again with the captured arguments
public final class ComposableArgsWrapper implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final String subtitle;
    public final long backgroundColor;
    public final Integer badgeCount;
    public final Dp padding;
    public final long width;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Argument order mirrors customTopBar's parameters, except that the Composer is supplied later
     * at invoke time and slotted in after width.
     */
    public ComposableArgsWrapper(
            String title,
            Function0 onClick,
            String subtitle,
            long backgroundColor,
            Integer badgeCount,
            Dp padding,
            long width,
            int changedFlags,
            int extraFlags
    ) {
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.badgeCount = badgeCount;
        this.padding = padding;
        this.width = width;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o1, Object arg2) {
        Composer composer = (Composer)o1;

        // Bit 0 is OR-ed into the saved flags before updateChangedFlags, so the rerun is treated
        // as forced rather than skippable. For example, 0b0110 becomes 0b0111. extraFlags is
        // passed through untouched.
        int safeChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // Final call to the top-level composable function: customTopBar
        CustomTopBarKt.customTopBar(
                this.title,
                this.onClick,
                this.subtitle,
                this.backgroundColor,
                this.badgeCount,
                this.padding,
                this.width,
                composer,
                safeChanged,
                this.extraFlags
        );

        return Unit.INSTANCE;
    }
}
