/*
 * Stores every argument of one PlayerButton call, including two modifiers, a line limit, a fillet
 * scale, a click callback and a label, so Compose can re-run the button with a new Composer.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpeedOptionsWrapper implements Function2 {
   public final Modifier modifier;
   public final Modifier contentMod;
   public final int maxLines;
   public final float filletScale;
   public final Function0 onClick;
   public final String label;
   public final int changed;
   /**
    * Passed to PlayerButton untouched as its last argument, while changed gets its low bit set
    * first.
    */
   public final int defaults;

   public SpeedOptionsWrapper(Modifier modifier, Modifier contentMod, int maxLines, float filletScale, Function0 onClick, String label, int changed, int defaults) {
      this.modifier = modifier;
      this.contentMod = contentMod;
      this.maxLines = maxLines;
      this.filletScale = filletScale;
      this.onClick = onClick;
      this.label = label;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      // The incoming second argument is ignored; only the saved masks reach PlayerButton.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PlayerButton.PlayerButton(modifier, contentMod, maxLines, filletScale, onClick, label, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
