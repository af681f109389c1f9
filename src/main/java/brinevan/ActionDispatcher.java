/*
 * Maps a case number, fixed at construction, to one intent for the channel directory view model
 * and sends it when invoked with no arguments. Most branches send a single intent. Case 12 sends
 * two in order, and case 3 records an analytics event first. Singletons are reused, while the
 * flag-carrying and no-argument intents are built fresh on each call. Those compare equal by type
 * and flag, so a fresh object matches any earlier one.
 */
package brinevan;

import analytics.AnalyticsTracker;
import app.channel.actions.ChannelDirectoryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ComposeHelperKt;

// Sends the channel directory intent selected by caseIndex to the view model.
public final class ActionDispatcher implements Function0 {
    /**
     * Chosen once per callback; 0 to 17 have their own branches.
     */
    public final int caseIndex;
    public final ChannelDirectoryViewModel eventSink;


    public ActionDispatcher(ChannelDirectoryViewModel eventSink, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.eventSink = eventSink;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Any value outside 0 to 17, negatives included, falls here and sends AdErrorState.
            default:
                AdErrorState adErrorState = AdErrorState.INSTANCE;
                this.eventSink.handleIntent(adErrorState);
                return Unit.INSTANCE;

            case 17:
                SelectFilesClick selectFilesClick = new SelectFilesClick();
                this.eventSink.handleIntent(selectFilesClick);
                return Unit.INSTANCE;

            // Sends the same SearchUiState singleton as case 5.
            case 16:
                SearchUiState searchUiState = SearchUiState.INSTANCE;
                this.eventSink.handleIntent(searchUiState);
                return Unit.INSTANCE;

            case 15:
                SelectFolderClick selectFolderClick = new SelectFolderClick();
                this.eventSink.handleIntent(selectFolderClick);
                return Unit.INSTANCE;

            // Sends a hide request (isShow false) for the operation-add dialog, the counterpart of
            // cases 1 and 2.
            case 14:
                UpdateOperationAddDialogVisible updateOperationAddDialogVisible = new UpdateOperationAddDialogVisible(false);
                this.eventSink.handleIntent(updateOperationAddDialogVisible);
                return Unit.INSTANCE;

            case 13:
                UpdatePageDeleteDialogVisible updatePageDeleteDialogVisible = new UpdatePageDeleteDialogVisible();
                this.eventSink.handleIntent(updatePageDeleteDialogVisible);
                return Unit.INSTANCE;

            // The view model receives BackEvent first and then the delete-dialog intent, both on
            // the same instance. Swapping these two calls changes the order it handles them in.
            case 12:
                BackEvent backEvent = BackEvent.INSTANCE;
                ChannelDirectoryViewModel channelDirectoryViewModel = this.eventSink;
                channelDirectoryViewModel.handleIntent(backEvent);
                UpdatePageDeleteDialogVisible updatePageDeleteDialogVisible2 = new UpdatePageDeleteDialogVisible();
                channelDirectoryViewModel.handleIntent(updatePageDeleteDialogVisible2);
                return Unit.INSTANCE;

            // The rename and delete dialog intents carry no field. Their type alone says the
            // dialog is being hidden, as their toString shows.
            case 11:
                UpdateRenameFileDialogVisible updateRenameFileDialogVisible = new UpdateRenameFileDialogVisible();
                this.eventSink.handleIntent(updateRenameFileDialogVisible);
                return Unit.INSTANCE;

            case 10:
                ClearIntent clearIntent = ClearIntent.INSTANCE;
                this.eventSink.handleIntent(clearIntent);
                return Unit.INSTANCE;

            case 9:
                DismissEvent dismissEvent = DismissEvent.INSTANCE;
                this.eventSink.handleIntent(dismissEvent);
                return Unit.INSTANCE;

            case 8:
                ChannelActionIntent channelActionIntent = ChannelActionIntent.INSTANCE;
                this.eventSink.handleIntent(channelActionIntent);
                return Unit.INSTANCE;

            // SelectFilesMove holds no state, like SelectFilesClick and SelectFolderClick, so
            // every new instance equals the others.
            case 7:
                SelectFilesMove selectFilesMove = new SelectFilesMove();
                this.eventSink.handleIntent(selectFilesMove);
                return Unit.INSTANCE;

            // Like case 14, but for the create-folder dialog.
            case 6:
                UpdateCreateFolderDialogVisible updateCreateFolderDialogVisible = new UpdateCreateFolderDialogVisible(false);
                this.eventSink.handleIntent(updateCreateFolderDialogVisible);
                return Unit.INSTANCE;

            case 5:
                SearchUiState searchUiState2 = SearchUiState.INSTANCE;
                this.eventSink.handleIntent(searchUiState2);
                return Unit.INSTANCE;

            case 4:
                OnTopSelectAllClick onTopSelectAllClick = new OnTopSelectAllClick();
                this.eventSink.handleIntent(onTopSelectAllClick);
                return Unit.INSTANCE;

            // The analytics call runs before the intent is sent, so it still runs if handleIntent
            // later throws.
            case 3:
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "Select_cancel_All_Files");
                ActionSink actionSink = ActionSink.INSTANCE;
                this.eventSink.handleIntent(actionSink);
                return Unit.INSTANCE;

            // Cases 1 and 2 send the same show request, UpdateOperationAddDialogVisible(true).
            case 2:
                UpdateOperationAddDialogVisible updateOperationAddDialogVisible4 = new UpdateOperationAddDialogVisible(true);
                this.eventSink.handleIntent(updateOperationAddDialogVisible4);
                return Unit.INSTANCE;

            case 1:
                UpdateOperationAddDialogVisible updateOperationAddDialogVisible5 = new UpdateOperationAddDialogVisible(true);
                this.eventSink.handleIntent(updateOperationAddDialogVisible5);
                return Unit.INSTANCE;

            case 0:
                GridItemContent gridItemContent = GridItemContent.INSTANCE;
                this.eventSink.handleIntent(gridItemContent);
                return Unit.INSTANCE;
        }
    }
}
