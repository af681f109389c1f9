/*
 * Restarts the version-update dialog. An instance stores the expand flag, the VersionInfoViewItem
 * and the four install, cancel, retry and open callbacks, and on invoke passes them with the
 * Composer to VersionUpdateDialogKt.VersionUpdateDialog. Both branches make the same call, so the
 * variant does not change the outcome.
 */
package app.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.VersionInfoViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VersionInfoLambda implements Function2 {
   public final int $$changed;
   public final boolean $expand;
   public final Function0<Unit> $onCancel;
   public final Function0<Unit> $onInstall;
   public final Function0<Unit> $onOpen;
   public final Function0<Unit> $onRetry;
   public final VersionInfoViewItem $versionInfo;
   public final int variant;

   /**
    * The last argument selects variant and $ParentChangedFlags is kept as $$changed. The four
    * callbacks are stored in the order install, cancel, retry, open and passed back in that order.
    */
   public VersionInfoLambda(boolean $expand, VersionInfoViewItem $versionInfo, Function0<Unit> $onInstall, Function0<Unit> $onCancel, Function0<Unit> $onRetry, Function0<Unit> $onOpen, int $ParentChangedFlags, int i) {
      this.variant = i;
      this.$expand = $expand;
      this.$versionInfo = $versionInfo;
      this.$onInstall = $onInstall;
      this.$onCancel = $onCancel;
      this.$onRetry = $onRetry;
      this.$onOpen = $onOpen;
      this.$$changed = $ParentChangedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      final int $dirty;

      switch (this.variant) {
         case 0: {
            Composer $composer = (Composer)p1;
            ((Integer)p2).intValue();
            // The OR with 1 sets the lowest bit of the stored flags, and updateChangedFlags then
            // adapts them for the repeated call; for example, stored 8 becomes 9 first.
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            VersionUpdateDialogKt.VersionUpdateDialog(this.$expand, this.$versionInfo, this.$onInstall, this.$onCancel, this.$onRetry, this.$onOpen, $composer, $dirty);
            return Unit.INSTANCE;
         }
         default: {
            Composer $composer = (Composer)p1;
            ((Integer)p2).intValue();
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            VersionUpdateDialogKt.VersionUpdateDialog(this.$expand, this.$versionInfo, this.$onInstall, this.$onCancel, this.$onRetry, this.$onOpen, $composer, $dirty);
            return Unit.INSTANCE;
         }
      }
   }
}
