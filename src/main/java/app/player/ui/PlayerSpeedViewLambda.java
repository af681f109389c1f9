/*
 * Composable body that draws nothing: it either skips its group or, when tracing is active, opens
 * and closes a trace event. One shared instance backs PlayerSpeedViewSingletons.lambda1.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSpeedViewLambda implements Function2 {
   public static final PlayerSpeedViewLambda instance = new PlayerSpeedViewLambda();

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      int i = changed;
      // Skips only when the low two bits of changed equal 2 and the composer allows it; for
      // example, changed 6 can skip, while changed 1 runs the body.
      if ((i & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // The trace key matches the key PlayerSpeedViewSingletons passes to
            // composableLambdaInstance.
            ComposerKt.traceEventStart(-956419000, i, -1, "com.cloud.sophon.android.android.activities.preview.video.exoplayer.base.ComposableSingletons$PlayerSpeedViewVerticalKt.lambda-1.<anonymous> (PlayerSpeedViewVertical.kt:82)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
