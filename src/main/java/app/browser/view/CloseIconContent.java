/*
 * Singleton composable content that draws R.drawable.icon_browser_cloud_task_close at 24 dp with
 * the content description "close". It skips its group when the change flags and the composer allow
 * it.
 */
package app.browser.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {
    /**
     * Shared by SingletonComposables.closeIconLambda. The class has no fields, so this single
     * instance can serve every invocation.
     */
    public static final CloseIconContent instance = new CloseIconContent();

    @Override
    public Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        int changedFlags = ((Number) changed).intValue();
        // The group is skipped only when the low two bits of the flags are 2 and the composer is
        // skipping; otherwise the icon is emitted and, while tracing, wrapped in a trace event.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1794480586, changedFlags, -1, "com.cloud.sophon.android.android.activities.browser.browser.view.ComposableSingletons$DownloadTasksBottomSheet2Kt.lambda-1.<anonymous> (DownloadTasksBottomSheet2.kt:236)");
            }

            int iconRes = R.drawable.icon_browser_cloud_task_close;
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(iconRes, composer, 0), "close", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24.0F)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
