/*
 * Restarts the action-row dialog composable. An instance holds every argument of one
 * ActionRowDialogKt.ActionRowDialog call plus the caller's changed flags, and when Compose invokes
 * it with a Composer it makes that same call again. Both switch branches make the identical call,
 * so the variant value does not change the outcome.
 */
package app.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
   public final int $$changed;
   public final String $details;
   public final boolean $enabled;
   public final String $hint;
   public final String $label;
   public final String $message;
   public final Function0<Unit> $onClick;
   public final Function0<Unit> $onDismiss;
   public final String $subtitle;
   public final String $title;
   public final long $titleColor;
   public final int variant;

   /**
    * The last argument becomes variant and $ParentChangedFlags is kept as $$changed. Every other
    * value is stored unchanged and passed back in the same order.
    */
   public ActionRowLambda(boolean $enabled, Function0<Unit> $onClick, String $title, String $subtitle, String $label, String $hint, String $message, String $details, Function0<Unit> $onDismiss, long $titleColor, int $ParentChangedFlags, int i) {
      this.variant = i;
      this.$enabled = $enabled;
      this.$onClick = $onClick;
      this.$title = $title;
      this.$subtitle = $subtitle;
      this.$label = $label;
      this.$hint = $hint;
      this.$message = $message;
      this.$details = $details;
      this.$onDismiss = $onDismiss;
      this.$titleColor = $titleColor;
      this.$$changed = $ParentChangedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a Composer or this cast throws ClassCastException. The Integer
      // second argument is unboxed and then ignored.
      Composer $composer = (Composer)p1;
      final int $dirty;

      switch (this.variant) {
         case 0:
            ((Integer)p2).intValue();
            // ORing 1 sets the lowest bit of the stored flags before Compose's updateChangedFlags
            // adapts them for the repeated call; for example, stored 6 becomes 7.
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            ActionRowDialogKt.ActionRowDialog(this.$enabled, this.$onClick, this.$title, this.$subtitle, this.$label, this.$hint, this.$message, this.$details, this.$onDismiss, this.$titleColor, $composer, $dirty);
            return Unit.INSTANCE;
         default:
            ((Integer)p2).intValue();
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            ActionRowDialogKt.ActionRowDialog(this.$enabled, this.$onClick, this.$title, this.$subtitle, this.$label, this.$hint, this.$message, this.$details, this.$onDismiss, this.$titleColor, $composer, $dirty);
            return Unit.INSTANCE;
      }
   }
}
