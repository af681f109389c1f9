/*
 * Composable body that draws the icon_pause drawable at 20 dp, with the retry string as its
 * content description. TransferDownloadComposables wraps the single instance into a composable
 * lambda under the same key this code passes to traceEventStart. invoke receives the Composer and
 * its change flags as boxed objects and casts them before use.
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

public final class PauseIconAltLambda implements Function2 {
    public static final PauseIconAltLambda instance = new PauseIconAltLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // If the low two flag bits equal 2 and the composer allows skipping, nothing is drawn and
        // skipToGroupEnd keeps the group structure consistent. Otherwise the image is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-165441701, changed, -1, "com.cloud.sophon.android.android.activities.transfermanager.transferdownload.ComposableSingletons$TransferDownloadScreenKt.lambda-2.<anonymous> (TransferDownloadScreen.kt:341)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(R$drawable.icon_pause, composer, 0), StringResources_androidKt.stringResource(R$string.retry, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), null, null, 0.0f, null, composer, 384, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
