/*
 * Stateless composable body shared through INSTANCE; when run it either skips its group or
 * brackets an empty body with optional trace events.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchDeleteHistoryDialogContentLambda implements Function2 {
    public static final SearchDeleteHistoryDialogContentLambda INSTANCE = new SearchDeleteHistoryDialogContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Number rather than Integer is cast here, so any boxed numeric type is accepted; null
        // still throws.
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1040369725, intValue, -1, "com.cloud.sophon.android.android.activities.search.base.ComposableSingletons$SearchDeleteHistoryDialogKt.lambda-1.<anonymous> (SearchDeleteHistoryDialog.kt:74)");
            }
            // The end event is emitted only when tracing is in progress, the same check that
            // guarded the start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
