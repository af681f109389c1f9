/*
 * Stores an enabled flag, a click callback, a change callback and a changed mask so Compose can
 * re-run one of two speed views with a new Composer. lambdaId 0 calls
 * PlayerSpeedViewKt.PlayerSpeedViewVertical and any other id calls
 * AudioPlayerSpeedViewKt.AudioPlayerSpeedView, with the same arguments.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.audio.AudioPlayerSpeedViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleWrapper implements Function2 {
   // Selects which of the merged composable bodies runs
   public final int lambdaId;
   public final boolean enabled;
   public final Function0 onClick;
   public final Function1 onChange;
   public final int changed;

   /**
    * lambdaId is the last constructor argument even though it is the first field; new
    * ToggleWrapper(true, a, b, 0, 0) selects PlayerSpeedViewVertical.
    */
   public ToggleWrapper(boolean enabled, Function0 onClick, Function1 onChange, int changed, int lambdaId) {
      this.lambdaId = lambdaId;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onChange = onChange;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      switch (lambdaId) {
         case 0: {
            // The second invoke argument is ignored; each call passes the saved mask with its low
            // bit set.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerSpeedViewKt.PlayerSpeedViewVertical(enabled, this.onClick, this.onChange, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AudioPlayerSpeedViewKt.AudioPlayerSpeedView(enabled, this.onClick, this.onChange, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
