/*
 * Composable body that draws a single 27 dp white circle. It skips its group when the change flags
 * and the Composer allow it. Otherwise it builds the modifier and emits a Box, wrapped in trace
 * events whose key matches the one in SplashNewUserComposables.
 */
package app.newuser;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplashNewUserLambda1 implements Function2 {

    public static final SplashNewUserLambda1 instance = new SplashNewUserLambda1();

    @Override
    public final Object invoke(Object o1, Object o2) {
        var composer = (Composer) o1;
        int changed = ((Number) o2).intValue();

        // (changed & 3) == 2 means no inputs changed, so when the composer allows skipping the whole
        // group is skipped.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -660958248,
                    changed,
                    -1,
                    "com.cloud.sophon.android.android.activities.splash.newuser.ComposableSingletons$SplashNewUserScreenKt.lambda-1.<anonymous> (SplashNewUserScreen.kt:300)");
        }

        // Size is applied before background, so the white fill covers exactly the 27 by 27 dp
        // area, clipped to CircleShape.
        var modifier = BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(27)), Color.Companion.getWhite_0d7_KjU(), RoundedCornerShapeKt.getCircleShape());

        // Passing 0 as the change flags gives Box no skip information about the new modifier.
        BoxKt.Box(modifier, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
