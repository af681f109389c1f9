/*
 * Restart callback holding a view model and change flags. switchIndex 0 redraws SubscriptionScreen
 * and any other value redraws SubscriptionView, both with the same view model.
 */
package app.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionContentLambda  implements Function2 {
    public final SubscriptionViewModel viewModel;
    public final int changed;
    public final int switchIndex;

    public SubscriptionContentLambda(SubscriptionViewModel viewModel, int changed, int switchIndex) {
        this.switchIndex=switchIndex;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    /**
     * The Integer argument is only cast and dropped; an argument of a different type fails with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.switchIndex) {
            default: {

                ((Integer) integer).intValue();
                // Both branches OR 1 into the saved flags before updateChangedFlags, so changed =
                // 0 reaches it as 1 and 6 reaches it as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.SubscriptionView(viewModel, (Composer)composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                ((Integer) integer).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.SubscriptionScreen(this.viewModel, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
