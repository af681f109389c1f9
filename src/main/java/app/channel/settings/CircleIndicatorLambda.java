/*
 * Draws a 27 dp white filled circle as a Compose block, or skips drawing when the composer reports
 * that nothing changed.
 */
package app.channel.settings;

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

public final class CircleIndicatorLambda implements Function2 {
    public static final CircleIndicatorLambda INSTANCE = new CircleIndicatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags decide skipping: with intValue 2, 2 & 3 equals 2,
        // so a skipping composer jumps to the group end; with 3 or 0 the circle is emitted.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and trace end are both guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-58469833, intValue, -1, "com.cloud.sophon.android.android.activities.channel.detail.setting.ComposableSingletons$ChannelSettingScreenKt.lambda-4.<anonymous> (ChannelSettingScreen.kt:622)");
            }
            // Size is applied before the background, so the white fill covers exactly the 27 dp
            // square and is clipped to the circle shape.
            Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(27));
            long white = Color.Companion.getWhite_0d7_KjU();
            Modifier background = BackgroundKt.background_bw27NRU(size, white, RoundedCornerShapeKt.getCircleShape());
            BoxKt.Box(background, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
