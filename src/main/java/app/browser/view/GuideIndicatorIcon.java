/*
 * Draws the guide overlay's indicator icon, a 40 dp drawable centred within the box scope captured
 * at construction. It runs as a composable lambda that takes the composer and change flags.
 */
package app.browser.view;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R$drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideIndicatorIcon implements Function2 {
    /**
     * The box scope of the caller. It supplies the centre alignment applied to the icon's
     * modifier.
     */
    public final BoxScopeInstance boxScope;

    public GuideIndicatorIcon(BoxScopeInstance boxScope) {
        this.boxScope = boxScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The previous output is kept only when the low two flag bits equal 2 and the composer
        // reports it may skip. For example, flags 6 give 6 & 3 = 2 and can skip, while flags 1 or
        // 3 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit under the same check, so a trace section is opened and
            // closed only while tracing is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1389113949, intValue, -1, "com.cloud.sophon.android.android.activities.browser.browser.view.GuideOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuideOverlay.kt:109)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R$drawable.icon_indicator_view, composer, 0);
            long unspecified = Color.Companion.getUnspecified_0d7_KjU();
            // An empty content description and an unspecified tint are passed, so the drawable
            // keeps its own colours. Size 40 dp and centring are combined into one modifier.
            IconKt.Icon_ww6aTOc_3(painterResource, "", this.boxScope.align(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(40)), Alignment.Companion_2.getCenter()), unspecified, composer, 3120, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
