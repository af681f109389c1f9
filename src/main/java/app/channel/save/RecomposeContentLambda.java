/*
 * Restart callback that re-runs one of two composables for a SaveViewModel: variant 0 re-runs
 * SaveScreen and any other value re-runs ProfileView, each with the stored changed flags.
 */
package app.channel.save;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeContentLambda implements Function2 {

    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    /**
     * Changed flags from the original call; before each re-run, invoke sets the lowest bit and
     * passes the result through updateChangedFlags.
     */
    public final int $$changed;

    /**
     * View model passed unchanged to whichever composable the variant selects.
     */
    public final SaveViewModel $content;

    public RecomposeContentLambda(SaveViewModel saveViewModel, int i10, int variant) {
        this.variant = variant;
        this.$content = saveViewModel;
        this.$$changed = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Any variant other than 0 falls to the default branch, so only two targets exist.
        switch (this.variant) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SaveScreenKt.SaveScreen(this.$content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SaveScreenKt.ProfileView(this.$content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
