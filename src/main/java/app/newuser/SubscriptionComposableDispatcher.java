/*
 * Re-runs one of three new-user composables after recomposition, chosen by the target fixed at
 * construction. The view model and the original change flags are captured alongside it. Each
 * invoke casts its first argument to the Composer, rebuilds the flags from the captured value with
 * the lowest bit set, and passes them to the chosen screen.
 */
package app.newuser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes one of the new user screens, chosen by target.
public final class SubscriptionComposableDispatcher implements Function2 {

    public final int target;
    public final NewUserViewModel viewModel;
    public final int changed;

    public SubscriptionComposableDispatcher(NewUserViewModel viewModel, int changed, int target) {
        this.target = target;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object c) {
        var composer = (Composer)o;
        ((Integer)c).intValue();
        // Target 0 runs NewUserScreen and 1 runs NewUserScreenContent. Every other value,
        // including negatives, runs SplashNewUserScreen.
        switch (target) {
            case 0:
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewUserScreenKt.NewUserScreen(viewModel, composer, updatedChanged);
                return Unit.INSTANCE;
            case 1:
                updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewUserScreenKt.NewUserScreenContent(viewModel, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SplashNewUserScreenKt.SplashNewUserScreen(viewModel, composer, updatedChanged);
                return Unit.INSTANCE;
        }
    }
}
