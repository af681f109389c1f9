/*
 * Stores the arguments of one PlayerCover call, a Modifier.Companion, a preview item and selected
 * and enabled flags, so Compose can re-run it with a new Composer.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewListItemWrapper implements Function2 {
   public final Modifier.Companion modifier;
   public final PreviewListItem item;
   public final boolean selected;
   public final boolean enabled;
   public final int changed;

   public PreviewListItemWrapper(Modifier.Companion modifier, PreviewListItem item, boolean selected, boolean enabled, int changed) {
      this.modifier = modifier;
      this.item = item;
      this.selected = selected;
      this.enabled = enabled;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      ((Number) changedObject).intValue();
      // The incoming changed value is unboxed and then dropped; PlayerCover receives the mask
      // saved at construction with its low bit set.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PlayerCover.PlayerCover(modifier, item, selected, enabled, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
