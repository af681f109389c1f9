/*
 * Stores an index and change flags so the SpringSpecImage composable of PremiumSuccessDialog can
 * be re-invoked with a fresh composer during recomposition.
 */
package subscription.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedComposable implements Function2 {
    public final int changedFlags;
    public final int index;

    public IndexedComposable(int index, int changedFlags) {
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        PremiumSuccessDialog.SpringSpecImage(this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
