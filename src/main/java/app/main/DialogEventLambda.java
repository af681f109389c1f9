/*
 * Click handler for the main screen's dialogs. Each instance is bound to one action by caseIndex
 * and a MainViewModel. When invoked, it sends one or two intents to the view model and sometimes
 * records an analytics event. It always returns Unit, so it can be passed wherever a no-argument
 * callback is expected.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsTracker;
import unnamed.ComposeHelperKt;

public final class DialogEventLambda implements Function0 {
    // Selects which dialog event this instance sends.
    public final int caseIndex;
    /**
     * Receives every intent this handler sends; a single instance is used for both steps of the
     * two-event cases.
     */
    public final MainViewModel dispatcher;

    public DialogEventLambda(MainViewModel dispatcher, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Cases 0 to 8 each map to one dialog action. Any other index, including negatives, falls
        // through to opening search.
        switch (this.caseIndex) {
            case 0:
                this.dispatcher.handleIntent(FinishedSubscriptionEvent.instance);
                return unit;
            case 1: {
                // The share enjoy dialog is hidden first, and only then does the view model check
                // the share id, so that check runs with the dialog already marked hidden.
                UpdateShareEnjoyDialogVisibleEvent event = new UpdateShareEnjoyDialogVisibleEvent(false);
                MainViewModel store = dispatcher;
                store.handleIntent(event);
                store.handleIntent(CheckIntentShareIdEvent.instance);
                return unit;
            }
            case 2: {
                MainViewModel store = dispatcher;
                // This is the reverse order of case 1: the web navigation is requested before the
                // dialog is hidden.
                store.handleIntent(NavigateToWebActivityEvent.instance);
                store.handleIntent(new UpdateShareEnjoyDialogVisibleEvent(false));
                return unit;
            }
            case 3:
                // A new event is built on each call; because all instances of this event are
                // equal, the view model sees the same value every time.
                dispatcher.handleIntent(new UpdateVersionUpdateDialogVisibleEvent());
                return unit;
            case 4:
                dispatcher.handleIntent(VersionUpdateDialogOnClickUpgradeEvent.instance);
                return unit;
            case 5:
                dispatcher.handleIntent(VersionUpdateDialogOnClickRetryEvent.instance);
                return unit;
            case 6:
                dispatcher.handleIntent(VersionUpdateDialogOnClickInstallEvent.instance);
                return unit;
            case 7:
                dispatcher.handleIntent(ChannelJoinCloseEvent.instance);
                // Analytics for the close click is recorded after the close intent has been sent.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "clipboard_dialog_close_click");
                return unit;
            case 8:
                // Analytics for the join click is recorded before the join intent is sent.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "clipboard_dialog_join_click");
                dispatcher.handleIntent(ChannelJoinEvent.instance);
                return unit;
            default:
                dispatcher.handleIntent(NavigateToSearchActivityEvent.instance);
                return unit;
        }
    }
}
