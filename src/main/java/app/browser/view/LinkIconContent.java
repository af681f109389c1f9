/*
 * Singleton composable content that draws R.drawable.icon_browser_cloud_task_go at 24 dp with the
 * content description "link". Its tint is Color.Unspecified, so Icon keeps the drawable's own
 * colours. It skips its group when the change flags and the composer allow it.
 */
package app.browser.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LinkIconContent implements Function2 {
    /**
     * Used by SingletonComposables.linkIconLambda, whose key matches the trace id in invoke. The
     * class has no fields, so one instance serves every call.
     */
    public static final LinkIconContent instance = new LinkIconContent();
    @Override
    public Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        int changedFlags = ((Number) changed).intValue();
        // Skipping happens only when the low two bits of the flags are 2 and the composer is
        // skipping. For example, flags 2 while skipping skip, and flags 0 draw the icon.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2045906505, changedFlags, -1, "com.cloud.sophon.android.android.activities.browser.browser.view.ComposableSingletons$DownloadTasksBottomSheet2Kt.lambda-2.<anonymous> (DownloadTasksBottomSheet2.kt:459)");
            }

            Painter painter = PainterResources_androidKt.painterResource(R.drawable.icon_browser_cloud_task_go, composer, 0);
            long tint = Color.Companion.getUnspecified_0d7_KjU();
            IconKt.Icon_ww6aTOc(painter, "link", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), tint, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
