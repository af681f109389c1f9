/*
 * Composable body, used through a single shared instance, that draws a 27 dp white circle as an
 * empty Box. Invoke reads the changed flags from its second argument and skips drawing when
 * Compose reports that nothing changed.
 */
package app.splash.olduser;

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

public final class OldUserLambda implements Function2 {

    public static final OldUserLambda INSTANCE = new OldUserLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed; only then, and only if the composer
        // allows skipping, the body jumps to the end of its group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are both guarded by the same check, so every started event
            // is paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-35666546, changed, -1, "com.cloud.sophon.android.android.activities.splash.olduser.ComposableSingletons$SplashOldUserScreenKt.lambda-1.<anonymous> (SplashOldUserScreen.kt:297)");
            }
            BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(27)), Color.Companion.getWhite_0d7_KjU(), RoundedCornerShapeKt.getCircleShape()), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
