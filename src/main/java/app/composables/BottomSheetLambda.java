/*
 * Supplies the download and upload bottom-sheet composable bodies from one Function2 class, and
 * kind picks the body. Each body takes a Composer and a changed-flags number. It skips its group
 * when it is allowed to, and otherwise only wraps an empty body in trace start and end markers.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetLambda implements Function2 {

    /**
     * DownloadBottomSheetComposables and UploadBottomSheetComposables wrap these shared instances.
     * Kind 0 selects the download body, and any other value selects the upload body.
     */
    public static final BottomSheetLambda DOWNLOAD = new BottomSheetLambda(0);
    public static final BottomSheetLambda UPLOAD = new BottomSheetLambda(1);

    public final int kind;

    public
    BottomSheetLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object parent0Composer, Object parent0Changed) {
        switch (kind) {
            case 0: {

                Composer composer = (Composer) parent0Composer;
                int $changed = ((Number) parent0Changed).intValue();
                // Skips only when the low two bits of $changed equal 2 and the composer allows
                // skipping. For example, $changed 6 gives 6 & 3 = 2 and may skip, while 7 gives 3
                // and runs the body.
                if (($changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key, -133328352, equals the key that
                        // DownloadBottomSheetComposables passes to composableLambdaInstance.
                        ComposerKt.traceEventStart(-133328352, $changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.base.ComposableSingletons$DownloadBottomSheetDialogKt.lambda-1.<anonymous> (DownloadBottomSheetDialog.kt:114)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            }
            default: {

                Composer composer = (Composer) parent0Composer;
                int $changed = ((Number) parent0Changed).intValue();
                if (($changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(500639430, $changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.base.ComposableSingletons$UploadBottomSheetDialogKt.lambda-1.<anonymous> (UploadBottomSheetDialog.kt:107)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            }
        }
    }
}
