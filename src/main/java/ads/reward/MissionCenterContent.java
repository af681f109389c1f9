/*
 * Composable body that shows the mission center screen with a view model kept for the life of its
 * composition.
 */
package ads.reward;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MissionCenterContent implements Function2 {
    public static final MissionCenterContent INSTANCE = new MissionCenterContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // the whole group is skipped and the previous output stays on screen.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing only runs while a trace is in progress, and each traceEventStart here is
            // matched by the traceEventEnd after the screen call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1542292838, intValue, -1, "com.cloud.sophon.android.android.activities.mission.ComposableSingletons$MissionCenterScreenKt.lambda-1.<anonymous> (MissionCenterScreen.kt:68)");
            }
            // The view model is built once and remembered across recompositions.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RewardAdViewModel();
                composer.updateRememberedValue(rememberedValue);
            }
            // The screen call gets 0 as its changed flags.
            MissionCenterComposables.missionCenterScreen((RewardAdViewModel) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
