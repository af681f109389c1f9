/*
 * Calls PageIndexStateView again with the Composer it receives. It passes along a stored modifier,
 * page index state, float, int, boolean, element handler and composable lambda unchanged. Only the
 * changed mask is recomputed on each call.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.matroska.MatroskaElementHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerItemWithState implements Function2 {
    public final PageIndexState $animationSpec;
    public final float $animationSpec$1;
    public final boolean $contentPadding;
    public final MatroskaElementHandler $contentPadding$1;
    public final ComposableLambda $maxScale;
    /**
     * Holds the caller's changed mask; invoke sets its bit 0 before updateChangedFlags.
     */
    public final int $minScale;
    public final Modifier $modifier;
    public final int $rotation;

    public PagerItemWithState(Modifier modifier, PageIndexState pageIndexState, float f, int i, boolean z, MatroskaElementHandler matroskaElementHandler, ComposableLambda composableLambda, int $changed) {
        this.$modifier = modifier;
        this.$animationSpec = pageIndexState;
        this.$animationSpec$1 = f;
        // The int constructor argument is stored here and passed as the fourth argument to
        // PageIndexStateView.
        this.$rotation = i;
        this.$contentPadding = z;
        this.$contentPadding$1 = matroskaElementHandler;
        this.$maxScale = composableLambda;
        this.$minScale = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        // The Integer in the second argument is unboxed and then discarded, and a null there would
        // throw.
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();
        int $changed$iv$iv$iv = RecomposeScopeImplKt.updateChangedFlags(this.$minScale | 1);
        PageIndexStateFactory.PageIndexStateView(this.$modifier, this.$animationSpec, this.$animationSpec$1, this.$rotation, this.$contentPadding, this.$contentPadding$1, this.$maxScale, $composer, $changed$iv$iv$iv);
        return Unit.INSTANCE;
    }
}
