/*
 * Holds the arguments of one of five composables and re-calls that composable with them when
 * invoked with a Composer; variant picks which one. The fields first, flag and second are cast per
 * variant to the types that composable expects, so a variant paired with mismatched arguments
 * fails with ClassCastException only at invoke. The two constructors differ only in parameter
 * order.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.models.enums.AppTheme;
import com.cloud.sophon.android.models.results.GuidePageDatabase;
import com.cloud.sophon.android.models.results.UserTasksResult;

import activities.channel.dialog.CreateChannelDialogKt;

import app.channel.ChannelListViewModel;

import app.newuser.NewUserScreenKt;
import app.newuser.NewUserViewModel;

import ads.reward.MissionCenterComposables;

import app.ui.base.CustomCheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
   /**
    * 0 is ThemeItem, 1 CreateChannelDialog, 2 CustomCheckbox, 3 ShowButton, and any other value
    * missionCenterCountShow.
    */
   public final int variant;
   public final Object first;
   public final boolean flag;
   public final Object second;
   /**
    * These are the changed bits of the original call, kept so that a restart can pass them on.
    */
   public final int changedFlags;

   public ScreenContentWrapper(Object first, boolean flag, Object second, int changedFlags, int variant) {
      this.variant = variant;
      this.first = first;
      this.flag = flag;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   /**
    * Same fields as the other constructor but taking flag first; fields are assigned by name, so
    * equal values give an identical object.
    */
   public ScreenContentWrapper(boolean flag, Object first, Object second, int changedFlags, int variant) {
      this.variant = variant;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer) composerArg;
      switch (variant) {
         case 0: {
            // ORing in 1 forces bit 0 on before updateChangedFlags maps the bits for the new call,
            // e.g. changedFlags 6 becomes 7; the changedArg passed to invoke is ignored.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ThemeScreenKt.ThemeItem((AppTheme) this.first, this.flag, (Function0) this.second, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            CreateChannelDialogKt.CreateChannelDialog(this.flag, (ChannelListViewModel) this.first, (Function0) this.second, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Function1 onCheckedChange = (Function1) this.first;
            Modifier modifier = (Modifier) this.second;
            CustomCheckboxKt.CustomCheckbox(this.flag, onCheckedChange, modifier, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            GuidePageDatabase guidePage = (GuidePageDatabase) this.second;
            NewUserScreenKt.ShowButton((NewUserViewModel) this.first, this.flag, guidePage, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Covers variant 4 and any unlisted value.
         default: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MissionCenterComposables.missionCenterCountShow((UserTasksResult) this.first, this.flag, (Function1) this.second, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
