/*
 * Stores the arguments of one PlayerSeekChangeView call, a modifier and three colors held as
 * packed long values, so Compose can call it again with a new Composer.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorsWrapper implements Function2 {
   public final Modifier modifier;
   public final long colorA;
   public final long colorB;
   public final long colorC;
   public final int changed;

   public ColorsWrapper(Modifier modifier, long colorA, long colorB, long colorC, int changed) {
      this.modifier = modifier;
      this.colorA = colorA;
      this.colorB = colorB;
      this.colorC = colorC;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      // The incoming second argument is ignored; each call reuses the mask saved at construction,
      // with its low bit set, through updateChangedFlags.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PlayerSeekChangeView.PlayerSeekChangeView(modifier, colorA, colorB, colorC, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
