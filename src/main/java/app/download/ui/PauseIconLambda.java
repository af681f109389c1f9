/*
 * Composable body that draws the ic_pause drawable at 20 dp, with the pause string as its content
 * description. TransferDownloadComposables registers the single instance as a composable lambda,
 * under the key this code also hands to traceEventStart. The Composer and change flags arrive as
 * boxed objects and are cast first.
 */
package app.download.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R$drawable;
import com.cloud.sophon.android.android.R$string;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PauseIconLambda implements Function2 {
    public static final PauseIconLambda instance = new PauseIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Drawing is skipped only when the low two flag bits equal 2 and the composer reports it
        // may skip. In that case skipToGroupEnd moves past the group without emitting anything.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end run only while tracing is active, and they bracket just the
            // image call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1605657806, changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.transferdownload.ComposableSingletons$TransferDownloadScreenKt.lambda-1.<anonymous> (TransferDownloadScreen.kt:332)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(R$drawable.ic_pause, composer, 0), StringResources_androidKt.stringResource(R$string.pause, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), null, null, 0.0f, null, composer, 384, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
