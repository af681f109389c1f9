/*
 * Restart lambda that re-renders a channel-members composable with the stored view model when
 * Compose calls it with a Composer; variant 0 picks ChannelMembersScreen.
 */
package app.channel.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper implements Function2 {
   public final int variant;
   public final ChannelMembersViewModel state;
   /**
    * These are the changed bits of the original call. invoke sets bit 0 and maps them with
    * updateChangedFlags, ignoring the changed argument it receives, e.g. 4 becomes 5 before
    * mapping.
    */
   public final int changedBits;

   public ComposableUpdateWrapper(ChannelMembersViewModel state, int changedBits, int variant) {
      this.variant = variant;
      this.state = state;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer) composerArg;
      switch (variant) {
         case 0: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            ChannelMembersScreenKt.ChannelMembersScreen(this.state, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Any variant other than 0 renders the members list, DirectoryListView.
         default: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            ChannelMembersScreenKt.DirectoryListView(this.state, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
