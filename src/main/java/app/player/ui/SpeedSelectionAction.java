/*
 * Click callback that hands one stored PlaybackSpeed to a Function1 listener and returns Unit; all
 * three lambdaId branches do the same, so the id has no visible effect.
 */
package app.player.ui;

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SpeedSelectionAction implements Function0 {
   // Selects which of the merged lambda bodies runs; all pass the speed on
   public final int lambdaId;
   public final Function1 onSpeedSelected;
   public final PlaybackSpeed speed;

   /**
    * Speed and listener are bound at construction, so each instance always reports the speed it
    * was built with.
    */
   public SpeedSelectionAction(Function1 onSpeedSelected, PlaybackSpeed speed, int lambdaId) {
      this.lambdaId = lambdaId;
      this.onSpeedSelected = onSpeedSelected;
      this.speed = speed;
   }

   @Override
   public final Object invoke() {
      switch (lambdaId) {
         case 0: {
            // The listener's return value is discarded.
            this.onSpeedSelected.invoke(speed);
            return Unit.INSTANCE;
         }
         case 1: {
            this.onSpeedSelected.invoke(speed);
            return Unit.INSTANCE;
         }
         default: {
            this.onSpeedSelected.invoke(speed);
            return Unit.INSTANCE;
         }
      }
   }
}
