/*
 * A composable body with no output. It either skips its group or just opens and closes a trace
 * section, and it is shared through its static instance.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LanguageSelectLambda implements Function2 {
    public static final LanguageSelectLambda instance = new LanguageSelectLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two flag bits equal to 2 mean no inputs changed, so when the composer allows
        // skipping, the whole group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while tracing is active, using the same key as the
            // registration.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1377642942, intValue, -1, "com.cloud.sophon.android.android.activities.mlkit.documentrecognized.base.ComposableSingletons$RecognizerLanguageSelectViewKt.lambda-1.<anonymous> (RecognizerLanguageSelectView.kt:97)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
