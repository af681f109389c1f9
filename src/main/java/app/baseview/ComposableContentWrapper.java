/*
 * Captures one full set of ScreenLayout arguments, including the content lambda, plus two Compose
 * flag words. When invoked with a Composer, it calls ScreenLayout again with those same values so
 * Compose can rerun that call later. All fields are final and set once. The second invoke argument
 * is ignored, and Unit is always returned.
 */
package app.baseview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda that calls ScreenLayout again with the captured arguments
public final class ComposableContentWrapper implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final String subtitle;
    public final long backgroundColor;
    public final Integer badgeCount;
    public final Dp padding;
    /**
     * The nested content is kept as the same ComposableLambda object, so the rerun draws the same
     * content block that the first call received.
     */
    public final ComposableLambda content;
    public final int changedFlags;
    public final int extraFlags;

    public ComposableContentWrapper(
            String title,
            Function0 onClick,
            String subtitle,
            long backgroundColor,
            Integer badgeCount,
            Dp padding,
            ComposableLambda content,
            int changedFlags,
            int extraFlags
    ) {
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.badgeCount = badgeCount;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o1, Object arg2) {
        Composer composer = (Composer)o1;

        // Only the first flag word gets bit 0 set and goes through updateChangedFlags. This forces
        // the rerun instead of letting it skip. For example, 4 becomes 5 before the update.
        // extraFlags is handed on as captured.
        int safeChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // Final call: Invokes the top-level ScreenLayout composable
        ScreenLayoutKt.ScreenLayout(
                this.title,
                this.onClick,
                this.subtitle,
                this.backgroundColor,
                this.badgeCount,
                this.padding,
                this.content,
                composer,
                safeChanged,
                this.extraFlags
        );

        return Unit.INSTANCE;
    }
}
