/*
 * Stateless composable body, shared through one instance, that draws the copy-link drawable as a
 * 20 dp image with the content description link. It skips itself when Compose reports nothing
 * changed.
 */
package app.upload;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyLinkIcon implements Function2 {

    public static final CopyLinkIcon instance = new CopyLinkIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping; any other combination draws the image.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            // Trace events are emitted only while a composition trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(513676006, changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.transferupload.ComposableSingletons$TransferUploadScreenKt.lambda-1.<anonymous> (TransferUploadScreen.kt:376)");
            }

            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.icon_browser_cloud_task_go, composer, 0), "link", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        } else {
            // When drawing is skipped, skipToGroupEnd lets the composer move past this group's
            // recorded content.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
