/*
 * Draws the tooltip's text inside a composable lambda. It skips when Compose allows; otherwise it
 * shows $text in black with the theme's bodyMedium style and 20 dp horizontal, 12 dp vertical
 * padding, inside optional trace events.
 */
package app.channel.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipTextLambda implements Function2 {
    public final String $text;

    public TooltipTextLambda(String $text) {
        this.$text = $text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        // Skips only when the low two flag bits equal 2 and the composer reports it may skip.
        // Flags 2 skip, while flags 3 or 0 draw the text.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-399344463, i, -1, "com.cloud.sophon.android.android.activities.main.base.IntroTooltip.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IntroTooltip.kt:98)");
        }
        // The typography is read through the composer, so the text style follows whichever
        // MaterialTheme encloses this lambda.
        Modifier padding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(20), Dp.constructor_impl(12));
        TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
        long black = Color.Companion.getBlack_0d7_KjU();
        TextKt.Text__4IGK_g(this.$text, padding_VpY3zN4, black, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 432, 0, 65528);
        // traceEventEnd runs only while tracing is active, pairing the traceEventStart above.
        // Either way the result is Unit.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
