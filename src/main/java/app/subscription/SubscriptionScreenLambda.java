/*
 * Singleton composable body that draws SubscriptionScreen with a fresh SubscriptionViewModel,
 * unless the flags and composer allow a skip.
 */
package app.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenLambda implements Function2 {

    public static final SubscriptionScreenLambda INSTANCE=new SubscriptionScreenLambda();

    @Override
    public final Object invoke(Object composer1, Object integer) {
        Composer composer = (Composer) composer1;
        int intValue = ((Number) integer).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer is skipping. So
        // 2 & 3 = 2 can skip, while 3 & 3 = 3 always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1656108869, intValue, -1, "com.cloud.sophon.android.android.activities.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-1.<anonymous> (SubscriptionScreen.kt:76)");
            }
            // Each pass that is not skipped builds a new view model and passes 0 as the flags.
            SubscriptionScreenKt.SubscriptionScreen(new SubscriptionViewModel(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
