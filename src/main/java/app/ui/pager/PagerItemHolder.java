/*
 * Runs SupportedHorizonPager again with the Composer it receives. It passes along a stored
 * modifier, pager state holder, float, int, boolean and content lambda. On each call the stored
 * changed mask gets bit 0 set and goes through updateChangedFlags.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerItemHolder implements Function2 {
    public final PagerStateHolder $animationSpec;
    public final float $animationSpec$1;
    public final int $content;
    public final boolean $contentPadding$1;
    public final Modifier $modifier;
    public final int this$0;
    public final ComposableLambda this$inlined;

    /**
     * The final parameter is the caller's changed mask, and it is stored in this$0.
     */
    public PagerItemHolder(Modifier modifier, PagerStateHolder pagerStateHolder, float f, int i, boolean z, ComposableLambda composableLambda, int $changed) {
        this.$modifier = modifier;
        this.$animationSpec = pagerStateHolder;
        this.$animationSpec$1 = f;
        this.$content = i;
        this.$contentPadding$1 = z;
        this.this$inlined = composableLambda;
        this.this$0 = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();
        // With a stored mask of 6, the callee receives updateChangedFlags(7).
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.this$0 | 1);
        SupportedPagerKt.SupportedHorizonPager(this.$modifier, this.$animationSpec, this.$animationSpec$1, this.$content, this.$contentPadding$1, this.this$inlined, $composer, $changed);
        return Unit.INSTANCE;
    }
}
