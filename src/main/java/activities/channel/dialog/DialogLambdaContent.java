/*
 * Supplies the bodies for the two composable lambdas held by ChannelTalkLambdas and
 * CreateChannelLambdas, and the kind field chooses between them. Compose calls invoke with the
 * current Composer and an integer of changed flags. Each branch either skips its group or wraps an
 * empty body in trace events, so neither branch draws any UI.
 */
package activities.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogLambdaContent implements Function2 {
    public static final DialogLambdaContent createInstance = new DialogLambdaContent(1);
    public static final DialogLambdaContent talkInstance = new DialogLambdaContent(0);
    // 0 = channel item talk dialog body, otherwise create channel dialog body
    public final int kind;

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 takes case 0, and every other value, including 1 from createInstance, lands in
        // default.
        switch (this.kind) {
            default: {
                Composer $composer = (Composer) object;
                int $changed = ((Number) object2).intValue();
                // The body runs unless the low two bits equal 2 and the composer allows skipping.
                // For example, changed 6 gives 6 & 3 = 2, so with skipping on it jumps to the
                // group end, while changed 1 gives 1 and the body runs.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1473814062, $changed, -1, "com.cloud.sophon.android.android.activities.channel.dialog.ComposableSingletons$CreateChannelDialogKt.lambda-1.<anonymous> (CreateChannelDialog.kt:105)");
                    }
                    // Start and end are each guarded by their own tracing check, so the end is
                    // sent only while tracing is still in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer $composer = (Composer) object;
                int $changed = ((Number) object2).intValue();
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1263562322, $changed, -1, "com.cloud.sophon.android.android.activities.channel.dialog.ComposableSingletons$ChannelItemTalkDialogKt.lambda-1.<anonymous> (ChannelItemTalkDialog.kt:111)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public DialogLambdaContent(int n) {
        this.kind = n;
    }
}
