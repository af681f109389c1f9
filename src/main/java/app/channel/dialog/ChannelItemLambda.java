/*
 * Replays one of two composables with arguments captured at construction. Variants 0 and 1 rebuild
 * JoinChannelDialogKt.showJoinChannelDialog, and variant 2 rebuilds
 * SplashOldUserScreenKt.SubscriptionOption. The three Object fields are shared between the two
 * shapes, and invoke casts them back according to variant. Each call ORs 1 into the stored flags
 * and runs them through updateChangedFlags before handing them on.
 */
package app.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.splash.olduser.SplashOldUserScreenKt;

public final class ChannelItemLambda implements Function2 {
   public final int $$changed;
   public final boolean $expand;
   // A Function0 in variants 0 and 1, a Modifier in variant 2
   public final Object $modifier;
   public final Function0<Unit> $onClick;
   // A ChannelListViewItem in variants 0 and 1, a String in variant 2
   public final Object $selectChannel;
   // A List in variants 0 and 1, a String in variant 2
   public final Object $space;
   public final String $title;
   public final int variant;

   /**
    * This constructor always sets variant 2. The subtitle goes into $selectChannel, $isYearly into
    * $expand and the price into $space, matching the String and Modifier casts in the default
    * branch.
    */
   public ChannelItemLambda(String $title, String $subtitle, boolean $isYearly, Function0<Unit> $onClick, Modifier $modifier, String $price, int $changed) {
      this.variant = 2;
      this.$title = $title;
      this.$selectChannel = $subtitle;
      this.$expand = $isYearly;
      this.$onClick = $onClick;
      this.$modifier = $modifier;
      this.$space = $price;
      this.$$changed = $changed;
   }

   /**
    * i should be 0 or 1. Any other value routes to the default branch, whose String cast of the
    * ChannelListViewItem in $selectChannel throws ClassCastException.
    */
   public ChannelItemLambda(boolean $expand, String $title, ChannelListViewItem $selectChannel, Function0<Unit> $onClick, List<ChannelListViewItem> $space, Function0<Unit> $modifier, int $changed, int i) {
      this.variant = i;
      this.$expand = $expand;
      this.$title = $title;
      this.$selectChannel = $selectChannel;
      this.$onClick = $onClick;
      this.$space = $space;
      this.$modifier = $modifier;
      this.$$changed = $changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int $dirty;
      // Variants 0 and 1 make the same call. Every other variant value, including ones above 2,
      // takes the default branch.
      switch (this.variant) {
         case 0: {
            Composer $composer = (Composer)p1;
            ((Integer)p2).intValue();
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            JoinChannelDialogKt.showJoinChannelDialog(this.$expand, this.$title, (ChannelListViewItem)this.$selectChannel, this.$onClick, (List)this.$space, (Function0)this.$modifier, $composer, $dirty);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer $composer = (Composer)p1;
            ((Integer)p2).intValue();
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            JoinChannelDialogKt.showJoinChannelDialog(this.$expand, this.$title, (ChannelListViewItem)this.$selectChannel, this.$onClick, (List)this.$space, (Function0)this.$modifier, $composer, $dirty);
            return Unit.INSTANCE;
         }
         default: {
            Composer $composer = (Composer)p1;
            ((Integer)p2).intValue();
            $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            // Arguments go back in SubscriptionOption's order: title, subtitle from
            // $selectChannel, the boolean, the click handler, the Modifier and the price from
            // $space, then the composer and the adjusted flags.
            SplashOldUserScreenKt.SubscriptionOption(this.$title, (String)this.$selectChannel, this.$expand, this.$onClick, (Modifier)this.$modifier, (String)this.$space, $composer, $dirty);
            return Unit.INSTANCE;
         }
      }
   }
}
