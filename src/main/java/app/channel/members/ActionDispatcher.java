/*
 * Click handler that turns one of seven preset actions into intents sent to a
 * ChannelMembersViewModel. The variant is fixed at construction, and invoke returns Unit.
 */
package app.channel.members;

import analytics.AnalyticsTracker;

import unnamed.ComposeHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
   public final int variant;
   public final ChannelMembersViewModel sink;

   public ActionDispatcher(ChannelMembersViewModel sink, int variant) {
      this.variant = variant;
      this.sink = sink;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Calls ComposeHelperKt.setMapEntry with the tracker and an event name before the
            // close intent is sent, so the analytics call comes first.
            ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "Select_cancel_All_Files");
            OnTopCloseClickAction instance = OnTopCloseClickAction.instance;
            ChannelMembersViewModel sink = this.sink;
            sink.handleIntent(instance);
            return Unit.INSTANCE;
         case 1:
            // A new SelectAllAction is created on each call, unlike the shared instances the other
            // cases send.
            SelectAllAction action = new SelectAllAction();
            this.sink.handleIntent(action);
            return Unit.INSTANCE;
         case 2:
            DeleteAccountAction instance2 = DeleteAccountAction.instance;
            ChannelMembersViewModel sink2 = this.sink;
            sink2.handleIntent(instance2);
            // Order matters here: the delete intent is handled before the hide-dialog intent.
            sink2.handleIntent(new HideDeleteAccountDialogAction());
            return Unit.INSTANCE;
         case 3:
            HideDeleteAccountDialogAction action2 = new HideDeleteAccountDialogAction();
            this.sink.handleIntent(action2);
            return Unit.INSTANCE;
         case 4:
            // Variants 4 and 5 send the same refresh intent.
            RefreshChannelListAction instance3 = RefreshChannelListAction.instance;
            this.sink.handleIntent(instance3);
            return Unit.INSTANCE;
         case 5:
            RefreshChannelListAction instance4 = RefreshChannelListAction.instance;
            this.sink.handleIntent(instance4);
            return Unit.INSTANCE;
         // Variant 6 and any other value send the delete-selection intent.
         default:
            DeleteSelectAction instance5 = DeleteSelectAction.instance;
            ChannelMembersViewModel sink3 = this.sink;
            sink3.handleIntent(instance5);
            return Unit.INSTANCE;
      }
   }
}
