/*
 * Re-invokes one of three screen-level composables with the captured view model when the Compose
 * runtime asks this scope to recompose. The runtime calls invoke with a Composer and a
 * changed-bits number. The stored flags, not that number, decide what is passed on.
 */
package app.mainme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-runs one of the main "me" screen composables, chosen by caseIndex.
public final class ComposeRecomposeAdapter2 implements Function2 {
    /**
     * Picks the composable. It is set once, so one adapter always reruns the same screen.
     */
    public final int caseIndex;
    public final MainMeViewModel viewModel;
    /**
     * Changed-bits value from the original composition, reused on every rerun.
     */
    public final int changedFlags;


    public ComposeRecomposeAdapter2(MainMeViewModel viewModel, int changedFlags, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    /**
     * caseIndex 0 reruns MainMeScreen and 1 reruns ProfileView. Any other value, negatives
     * included, reruns ProfileScreen, each with the same captured view model.
     */
    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (caseIndex) {
            default:
                Composer composer2 = (Composer) composer;
                ((Number) obj).intValue();
                // Sets bit 0 of the captured flags before updateChangedFlags, so a stored 0b0110
                // goes in as 0b0111. The other two branches repeat this same step.
                int bitsChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainMeScreenKt.ProfileScreen(
                    this.viewModel,
                    composer2,
                    bitsChanged
                );
                return Unit.INSTANCE;

            case 1:
                Composer composer3 = (Composer) composer;
                ((Number) obj).intValue();
                int bitsChanged2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainMeScreenKt.ProfileView(
                    this.viewModel,
                    composer3,
                    bitsChanged2
                );
                return Unit.INSTANCE;

            case 0:
                Composer composer4 = (Composer) composer;
                ((Number) obj).intValue();
                int bitsChanged3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainMeScreenKt.MainMeScreen(
                    this.viewModel,
                    composer4,
                    bitsChanged3
                );
                return Unit.INSTANCE;
        }
    }
}
