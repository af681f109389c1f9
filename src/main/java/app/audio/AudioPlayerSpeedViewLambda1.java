/*
 * Composable body that receives a Composer and a change bit mask. It either skips its group or
 * brackets its run with trace events under key 246218327. That is the same key its singleton uses
 * in AudioPlayerSpeedViewComposables.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioPlayerSpeedViewLambda1 implements Function2 {

    public static final AudioPlayerSpeedViewLambda1 instance = new AudioPlayerSpeedViewLambda1();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        var composer = (Composer) composerObj;
        // Casting to Number accepts any boxed numeric value that Compose passes.
        int changed = ((Number) changedObj).intValue();

        // (changed & 3) == 2 means no inputs changed, so when the composer allows skipping the whole
        // group is skipped.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The trace key and source string are only built when tracing is active.
        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(
                    246218327,
                    changed,
                    -1,
                    "com.cloud.sophon.android.android.activities.preview.audio.exoplayer.view" +
                            ".ComposableSingletons$AudioPlayerSpeedViewKt.lambda-1.<anonymous>" +
                            " (AudioPlayerSpeedView.kt:81)");
        }

        // Tracing is checked again, so traceEventEnd runs only while a trace is in progress, which
        // pairs it with the start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
