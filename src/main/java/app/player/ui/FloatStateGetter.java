/*
 * No-argument getter that reads a State holding a Number and returns it as a float; both lambdaId
 * branches do the same read.
 */
package app.player.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class FloatStateGetter implements Function0 {
   // Selects which of the merged lambda bodies runs; both read the same state
   public final int lambdaId;
   public final State playbackSpeedRatioState;

   public FloatStateGetter(State playbackSpeedRatioState, int lambdaId) {
      this.lambdaId = lambdaId;
      this.playbackSpeedRatioState = playbackSpeedRatioState;
   }

   @Override
   public final Object invoke() {
      switch (lambdaId) {
         case 0:
            // The state is read on each call, so callers see its current value; a value that is
            // not a Number throws ClassCastException.
            return ((Number) this.playbackSpeedRatioState.getValue()).floatValue();
         default:
            return ((Number) this.playbackSpeedRatioState.getValue()).floatValue();
      }
   }
}
