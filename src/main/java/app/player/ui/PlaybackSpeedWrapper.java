/*
 * Stores a modifier, a PlaybackSpeed and a changed mask so Compose can re-run one of two speed tip
 * composables with a new Composer: lambdaId 0 calls speedClickTipsView and any other id calls
 * speedChangeTipsView, with identical arguments.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackSpeedWrapper implements Function2 {
   // Selects which of the merged composable bodies runs
   public final int lambdaId;
   public final Modifier modifier;
   public final PlaybackSpeed speed;
   public final int changed;

   /**
    * The id is fixed at construction; for example, lambdaId 1, or any other nonzero value, always
    * selects speedChangeTipsView.
    */
   public PlaybackSpeedWrapper(Modifier modifier, PlaybackSpeed speed, int changed, int lambdaId) {
      this.lambdaId = lambdaId;
      this.modifier = modifier;
      this.speed = speed;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      switch (lambdaId) {
         case 0: {
            // The incoming changed value is ignored in favour of the saved mask with its low bit
            // set.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerSpeedClickTipsView.speedClickTipsView(modifier, speed, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerSpeedChangeTipsView.speedChangeTipsView(modifier, speed, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
