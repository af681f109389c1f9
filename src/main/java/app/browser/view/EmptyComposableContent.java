/*
 * Singleton composable content that draws nothing. When invoked, it only opens and closes a trace
 * event if tracing is active, or skips its group when the flags and the composer allow.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposableContent implements Function2 {
    /**
     * Wrapped by SingleResourceComposables.singleResourceLambda under the same key that the trace
     * event here uses.
     */
    public static final EmptyComposableContent instance = new EmptyComposableContent();

    @Override
    public Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        int changedFlags = ((Number) changed).intValue();
        // Low two bits equal to 2, combined with a skipping composer, lead to skipToGroupEnd.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1472800181, changedFlags, -1, "com.cloud.sophon.android.android.activities.browser.browser.view.ComposableSingletons$SingleResourceDownloadBottomSheetKt.lambda-1.<anonymous> (SingleResourceDownloadBottomSheet.kt:88)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
