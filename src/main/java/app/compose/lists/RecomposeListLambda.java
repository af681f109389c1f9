/*
 * Restart callback that re-runs a list composable with the captured items and action: variant 0
 * re-runs GridListScreen and any other value re-runs LinearListScreen. The constructor takes the
 * changed flags first, then the variant, list and callback.
 */
package app.compose.lists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeListLambda implements Function2 {

    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    /**
     * Changed flags from the first call; invoke sets the lowest bit and normalizes them with
     * updateChangedFlags before each re-run.
     */
    public final int $$changed;

    /**
     * Callback forwarded, together with the items, to whichever list composable runs.
     */
    public final Function1 $action;

    public final java.util.List $items;

    public RecomposeListLambda(int i, int variant, java.util.List list, Function1 function1) {
        this.variant = variant;
        this.$items = list;
        this.$action = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MainPdfItemViewKt.GridListScreen(this.$items, this.$action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MainPdfItemViewKt.LinearListScreen(this.$items, this.$action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
