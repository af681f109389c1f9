/*
 * Click handler for the directory screen's share dialogs. Each instance is bound by caseIndex to
 * one action on a DirectoryListViewModel and, when invoked, sends one or two intents to it. It
 * always returns Unit.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.directory.DirectoryListViewModel;
import app.directory.ShareDialogDismissEvent;
import app.directory.ShareEnjoyOpenEvent;
import app.directory.ShareEnjoyCloseEvent;
import app.directory.ShareDialogCloseEvent;
import app.directory.SharePromoteDialogVisibleChange;
import app.directory.ShareGuideDialogHidden;
import app.directory3.ShowOperationAddDialogFromView;

public final class ShareDialogActionLambda implements Function0 {
    // Selects which share dialog event this instance sends.
    public final int caseIndex;
    /**
     * The view model that receives every intent from this handler.
     */
    public final DirectoryListViewModel store;

    public ShareDialogActionLambda(DirectoryListViewModel store, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 7 are listed explicitly. Any other index, including negatives, hides the
        // share guide dialog.
        switch (this.caseIndex) {
            case 0:
                // Opens the add-operation dialog, flagging that the request comes from the view.
                this.store.handleIntent(new ShowOperationAddDialogFromView(true));
                return Unit.INSTANCE;
            case 1:
                this.store.handleIntent(ShareDialogDismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // Cases 2 and 3 send the same open intent, as cases 1 and 5 do for dismiss, so
                // different buttons can share one effect.
                this.store.handleIntent(ShareEnjoyOpenEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.store.handleIntent(ShareEnjoyOpenEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.store.handleIntent(ShareEnjoyCloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.store.handleIntent(ShareDialogDismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.store.handleIntent(new SharePromoteDialogVisibleChange(false));
                return Unit.INSTANCE;
            case 7:
                DirectoryListViewModel store = this.store;
                // Closes the share dialog first, then hides the promote dialog, so the view model
                // handles the close before the visibility change.
                store.handleIntent(ShareDialogCloseEvent.INSTANCE);
                store.handleIntent(new SharePromoteDialogVisibleChange(false));
                return Unit.INSTANCE;
            default:
                // A new hidden event is created on each call.
                this.store.handleIntent(new ShareGuideDialogHidden());
                return Unit.INSTANCE;
        }
    }
}
