/*
 * Stateless composable body behind a single instance; it draws the ic_retry drawable at 20 dp,
 * described by the localized retry string.
 */
package app.upload;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryIcon implements Function2 {
    /**
     * Single shared instance, wrapped as retryIcon in TransferUploadComposables.
     */
    public static final RetryIcon instance = new RetryIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits equal 2 and skipping is allowed, the previous output is kept;
        // otherwise the image is composed again.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-551418933, changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.transferupload.ComposableSingletons$TransferUploadScreenKt.lambda-4.<anonymous> (TransferUploadScreen.kt:409)");
            }

            // The 20 dp size comes from Dp.constructor_impl and is applied starting from the
            // Modifier.Companion chain.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_retry, composer, 0), StringResources_androidKt.stringResource(R.string.retry, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), null, null, 0.0F, null, composer, 384, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        } else {
            // A skipped body still calls skipToGroupEnd so the composer stays aligned with its
            // stored groups.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
