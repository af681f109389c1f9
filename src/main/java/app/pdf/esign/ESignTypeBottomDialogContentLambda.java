/*
 * Stateless composable body shared through INSTANCE; when run it either skips its group or wraps
 * an empty body in optional trace start and end events.
 */
package app.pdf.esign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ESignTypeBottomDialogContentLambda implements Function2 {
    public static final ESignTypeBottomDialogContentLambda INSTANCE = new ESignTypeBottomDialogContentLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Skips only when the low two bits of the changed value equal 2 and the composer reports
        // skipping; e.g. 2 skips, while 3 or 0 run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-251305327, intValue, -1, "com.cloud.sophon.android.android.activities.pdf.base.ComposableSingletons$ESignTypeBottomDialogKt.lambda-1.<anonymous> (ESignTypeBottomDialog.kt:77)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
