/*
 * Replays one of thirteen composables that each take only a click handler. The Composer cast and
 * the unboxing of the flags happen once before the switch, so a wrong argument type throws before
 * any composable runs. Each branch then ORs 1 into the stored flags, adjusts them with
 * updateChangedFlags and calls its target with the stored callback, the composer and those flags.
 * Variants 0 to 11 each pick a fixed target, and any other value runs TestFunScreenKt.MainScreen.
 */
package app.scanner.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.channel.ChannelScreenKt;
import app.ui.recyclebin.RecycleBinExtendView;
import app.ui.base.FullScreenError;
import app.userinfo.UserInfoScreenKt;
import app.bot.BotScreenKt;
import app.ui.mission.OverlayScreen;
import app.testfun.TestFunScreenKt;
import ads.reward.MissionCenterComposables;
import subscription.view.PremiumSuccessDialog;
import subscription.view.SubscriptionHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiScreenLambda implements Function2 {
   public final int $$changed;
   public final Function0<Unit> $onClick;
   public final int variant;

   /**
    * Arguments come as flags, variant, then callback. The callback is the only value forwarded to
    * the composables.
    */
   public MultiScreenLambda(int changed, int variant, Function0<Unit> onClick) {
      this.variant = variant;
      this.$onClick = onClick;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      int $dirty;
      switch (this.variant) {
         // Variant 0 calls DocumentScannerAddKt.addButton, which is resolved in this package
         // because it has no import.
         case 0:
            // The OR sets the same lowest bit for every branch; for example, stored flags 4 become
            // 5 before updateChangedFlags adjusts them.
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            DocumentScannerAddKt.addButton(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 1:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            ChannelScreenKt.channelListEmptyView(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 2:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            RecycleBinExtendView.RecycleBinExtendContent(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 3:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            UserInfoScreenKt.LogoutButton(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 4:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            FullScreenError.showRetry(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         // Variants 5 and 6 both target PremiumSuccessDialog, one for its content and one for its
         // close button. Variants 8 and 9 both target MissionCenterComposables.
         case 5:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            PremiumSuccessDialog.PremiumDialogContent(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 6:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            PremiumSuccessDialog.CloseButton(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 7:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            SubscriptionHeaderKt.SubscriptionHeader(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 8:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            MissionCenterComposables.bottomDialog(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 9:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            MissionCenterComposables.rulesDialog(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 10:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            BotScreenKt.BotGuideScreen(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         case 11:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            OverlayScreen.Content(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
         // Reached for 12 and above and for negative values, so an unmatched variant still renders
         // MainScreen rather than failing.
         default:
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            TestFunScreenKt.MainScreen(this.$onClick, $composer, $dirty);
            return Unit.INSTANCE;
      }
   }
}
