/*
 * Singleton composable body with no content. When tracing is on it only opens and closes a trace
 * section, and it skips its group when Compose allows.
 */
package app.ui.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarSheetContentLambda implements Function2 {
    public static final AvatarSheetContentLambda instance = new AvatarSheetContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two flag bits equal 2 and the composer is skipping; flags 2 with
        // skipping true take the else branch, while flags 3 run the body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2002351188, intValue, -1, "com.cloud.sophon.android.android.activities.main.me.userinfo.base.ComposableSingletons$UserAvatarBottomSheetDialogKt.lambda-1.<anonymous> (UserAvatarBottomSheetDialog.kt:108)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
