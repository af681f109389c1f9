/*
 * Runs two composable bodies behind one Function2, chosen by kind: kind 0 shows CheckLinkDialog
 * with three remembered callbacks, and any other kind draws the icon_back_old_user_view drawable
 * with the content description Close. Each branch first checks the changed flags so Compose can
 * skip an unchanged call. Otherwise it wraps its work in trace start and end calls keyed the same
 * as the composableLambdaInstance keys in CheckLinkDialogComposables.
 */
package app.bot;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.download.ClickCallback;
import app.login.FontFileMapper;
import app.ui.compose.FocusKeyFunction;
import app.util.ComposerGroups;

public final class CheckLinkDialogLambda implements Function2 {
    public static final CheckLinkDialogLambda iconInstance = new CheckLinkDialogLambda(1);

    public static final CheckLinkDialogLambda contentInstance = new CheckLinkDialogLambda(0);

    /**
     * Fixed at construction and read only in invoke: 0 selects the dialog content, and every other
     * value selects the icon.
     */
    public final int kind;

    public CheckLinkDialogLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        switch (kind) {

            case 0: {
                // Low two bits equal to 2 mean nothing this lambda reads has changed, so if the
                // composer is also skipping, the stored group is reused and the body is not run
                // again.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1019500687, changed, -1,
                                "com.cloud.sophon.android.android.activities.bot.ComposableSingletons$CheckLinkDialogKt.lambda-1.<anonymous> (CheckLinkDialog.kt:62)");
                    }

                    // The callbacks are created only on first composition, when the slot still
                    // holds the Empty sentinel, and are then reused, so the dialog gets the same
                    // instances on every recomposition.
                    composer.startReplaceGroup(-1558316222);
                    Object onDismiss;
                    if ((onDismiss = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
                        onDismiss = new ClickCallback(27);
                        composer.updateRememberedValue(onDismiss);
                    }
                    Function0 onDismiss$iv = (Function0) onDismiss;
                    Object onConfirm;
                    // Remembered slots are read by position, so reordering these three lookups
                    // would hand each callback another's stored value.
                    if ((onConfirm = ComposerGroups.nextRememberedValue(composer, -1558315102)) == Composer.Companion.getEmpty()) {
                        onConfirm = new ClickCallback(28);
                        composer.updateRememberedValue(onConfirm);
                    }
                    Function0 onConfirm$iv = (Function0) onConfirm;
                    Object onChange;
                    if ((onChange = ComposerGroups.nextRememberedValue(composer, -1558314207)) == Composer.Companion.getEmpty()) {
                        onChange = new FocusKeyFunction(12);
                        composer.updateRememberedValue(onChange);
                    }
                    composer.endReplaceGroup();

                    // The dialog gets true as its first and sixth arguments and null as its fifth,
                    // along with the three remembered callbacks.
                    FontFileMapper.CheckLinkDialog(true, onDismiss$iv, onConfirm$iv, (Function1) onChange, null, true, composer, 200118, 16);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1817333278, changed, -1,
                                "com.cloud.sophon.android.android.activities.bot.ComposableSingletons$CheckLinkDialogKt.lambda-2.<anonymous> (CheckLinkDialog.kt:107)");
                    }

                    // Icon gets the painter, the description Close, then null and 0L for its next
                    // two parameters; 48 and 12 are passed through as this call's flag arguments.
                    IconKt.Icon_ww6aTOc_3(
                            PainterResources_androidKt.painterResource(R.drawable.icon_back_old_user_view, composer, 0),
                            "Close", null, 0L, composer, 48, 12);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
