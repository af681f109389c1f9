/*
 * Stateless composable lambda that draws a 27 dp white circle: a Box whose modifier chain sizes
 * it, paints a white background and clips it to CircleShape. A single shared INSTANCE serves every
 * caller. When Compose reports nothing changed and is skipping, the body is bypassed.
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

public final class WhiteCircleLambdaOne implements Function2 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final WhiteCircleLambdaOne INSTANCE = new WhiteCircleLambdaOne();

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        // The low two bits equal 2 when nothing changed. Only then, and only while the composer is
        // skipping, does the body get skipped.
        if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
            // Trace events are emitted only while a trace is being recorded, and each start must
            // be matched by a traceEventEnd.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-243338370, $changed2, -1, "com.cloud.sophon.android.android.activities.channel.detail.setting.ComposableSingletons$ChannelSettingScreenKt.lambda-1.<anonymous> (ChannelSettingScreen.kt:475)");
            }
            // Modifier order is size, then background. The circle shape therefore applies to a 27
            // by 27 dp area.
            BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(27)), Color.Companion.getWhite_0d7_KjU(), RoundedCornerShapeKt.getCircleShape()), $composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to close the current group so the composer's slot table stays
            // balanced.
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
