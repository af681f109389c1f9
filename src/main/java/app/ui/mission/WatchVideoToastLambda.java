/*
 * Composable body that shows the watch-video toast dialog for the CAPACITY subscription type, with
 * three callbacks kept in remember slots. When the changed flags report no change and the composer
 * is skipping, it reuses the earlier output. Otherwise it traces under the same key as
 * toastLambda, builds or recalls the callbacks inside one replace group, and calls
 * WatchVideoToastDialogScreen.
 */
package app.ui.mission;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.download.ClickCallback;
import app.util.ComposerGroups;

public final class WatchVideoToastLambda implements Function2 {

    public static final WatchVideoToastLambda instance = new WatchVideoToastLambda();

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) flagsObj).intValue();

        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1476589099, changed, -1,
                        "com.cloud.sophon.android.android.activities.mission.view.ComposableSingletons$WatchVideoToastDialogScreenKt.lambda-1.<anonymous> (WatchVideoToastDialogScreen.kt:52)");
            }
            // The type is fixed here, so this lambda only ever shows the CAPACITY dialog.
            SubscriptionDialogType type = SubscriptionDialogType.CAPACITY;

            // Each callback is created only when its slot still holds the Empty sentinel, so the
            // dialog sees the same instances across recompositions. The three lookups are matched
            // by position and must keep this order.
            composer.startReplaceGroup(117253249);
            Object onDismissFeedback = composer.rememberedValue();
            if (onDismissFeedback == Composer.Companion.getEmpty()) {
                onDismissFeedback = new ClickCallback(29);
                composer.updateRememberedValue(onDismissFeedback);
            }
            Function0 onDismiss = (Function0) onDismissFeedback;

            // DismissAction(0) becomes the watch-ads argument and DismissAction(1) the
            // subscription argument, so the local names do not match the parameters they feed.
            Object onActionClick = ComposerGroups.nextRememberedValue(composer, 117255615);
            if (onActionClick == Composer.Companion.getEmpty()) {
                onActionClick = new DismissAction(0);
                composer.updateRememberedValue(onActionClick);
            }
            Function0 onWatchAdsClick = (Function0) onActionClick;

            Object onClickAdWatch = ComposerGroups.nextRememberedValue(composer, 117257720);
            if (onClickAdWatch == Composer.Companion.getEmpty()) {
                onClickAdWatch = new DismissAction(1);
                composer.updateRememberedValue(onClickAdWatch);
            }
            Function0 onClickSubscription = (Function0) onClickAdWatch;
            composer.endReplaceGroup();

            // 3510 is passed through as this call's flag argument, after the type and the three
            // callbacks.
            WatchVideoToastDialogKt.WatchVideoToastDialogScreen(type, onDismiss, onWatchAdsClick, onClickSubscription, composer, 3510);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
