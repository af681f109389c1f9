/*
 * Restarts one of two screen composables for a captured BrowserSearchViewModel when Compose
 * recomposes. The view model and change mask are kept between runs.
 */
package app.browser.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrowserSearchContentLambda implements Function2 {
    // selects which of the merged composable lambdas runs
    public final int classId;
    public final BrowserSearchViewModel $viewModel;
    public final int changed;

    public BrowserSearchContentLambda(BrowserSearchViewModel browserSearchViewModel, int changed, int classId) {
        this.classId = classId;
        this.$viewModel = browserSearchViewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                BrowserSearchScreenKt.BrowserSearchScreen(this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            // Id 0 restarts BrowserSearchScreen and any other id restarts SearchScreen. In both
            // cases the mask gets its lowest bit set before updateChangedFlags.
            default:
                BrowserSearchScreenKt.SearchScreen(this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
