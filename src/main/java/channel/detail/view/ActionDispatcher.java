/*
 * Turns a fixed integer code into one intent for a DirectoryViewModel, so one no-argument callback
 * type can stand in for many UI event handlers. The caller picks the code at construction, and
 * each later invoke() sends the matching intent to handleIntent on the stored model and returns
 * Unit. Some intents are shared singletons read from an instance field, while others are built
 * fresh on every call, a few with a true or false argument. Codes outside 0 to 27 fall to the
 * default branch, which sends the same search intent as code 15.
 */
package channel.detail.view;

import app.channel.detail.DirectoryViewModel;
import app.channel.detail.OnItemFolderSelectClick;
import app.channel.detail.OnMoveConfirm;
import app.channel.detail.OnShareReportDialogSubmit;
import app.channel.detail.OnShareReportInfringementGuidelinesClick;
import app.channel.detail.OnShareReportSendEmailClick;
import app.channel.detail.OnTopCloseClick;
import app.channel.detail.OnTopSelectAllClick;
import app.channel.detail.NavigateToSearch;
import app.channel.detail.ChannelSetting;
import app.channel.detail.CreateNewDirectory;
import app.channel.detail.DeleteChannelFiles;
import app.channel.detail.HideSort;
import app.channel.detail.RefreshChannelList;
import app.channel.detail.SelectFilesClick;
import app.channel.detail.SelectFilesMove;
import app.channel.detail.SelectFolderClick;
import app.channel.detail.ShowSort;
import app.channel.detail.UpdateCreateFolderDialogVisible;
import app.channel.detail.UpdateOperationAddDialogVisible;
import app.channel.detail.UpdatePageDeleteDialogVisible;
import app.channel.detail.UpdateRenameFileDialogVisible;
import app.channel.detail.UpdateShareReportDialogVisible;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both fields are final and set once, so one instance can be bound to a click and invoked any
 * number of times with the same effect each time.
 */
public final class ActionDispatcher implements Function0 {
    /**
     * Selects the branch in invoke(). Valid codes run from 0 to 27, and any other value, including
     * a negative one, acts like 15.
     */
    public final int kind;
    /**
     * Receives every intent. It is not checked for null, so a null model fails with a
     * NullPointerException on the first invoke() rather than at construction.
     */
    public final DirectoryViewModel target;

    public ActionDispatcher(DirectoryViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs exactly one branch per call. The returned Unit.INSTANCE only satisfies the Function0
     * contract and carries no data.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OnTopCloseClick action = OnTopCloseClick.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 1: {
                OnTopSelectAllClick action = new OnTopSelectAllClick();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 2: {
                OnItemFolderSelectClick action = OnItemFolderSelectClick.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 3: {
                // The false argument is what separates this from a request built with true.
                // Compare code 11 with 19 and 20, which build the same add-operation intent type
                // with false and true.
                UpdateCreateFolderDialogVisible action = new UpdateCreateFolderDialogVisible(false);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 4: {
                SelectFilesMove action = new SelectFilesMove();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 5: {
                OnMoveConfirm action = OnMoveConfirm.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 6: {
                HideSort action = HideSort.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 7: {
                CreateNewDirectory action = CreateNewDirectory.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 8: {
                UpdateRenameFileDialogVisible action = new UpdateRenameFileDialogVisible();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 9: {
                // This code sends two intents in order: the delete request first, then a fresh
                // delete-dialog intent. The model therefore handles the deletion before the dialog
                // update, and swapping the calls would change the order handleIntent sees.
                DeleteChannelFiles action = DeleteChannelFiles.instance;
                target.handleIntent(action);
                target.handleIntent(new UpdatePageDeleteDialogVisible());
                return Unit.INSTANCE;
            }
            case 10: {
                // Sends only the dialog intent that code 9 sends second, without a delete request.
                UpdatePageDeleteDialogVisible action = new UpdatePageDeleteDialogVisible();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 11: {
                // The false counterpart of codes 19 and 20, which pass true to the same intent
                // type.
                UpdateOperationAddDialogVisible action = new UpdateOperationAddDialogVisible(false);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 12: {
                SelectFolderClick action = new SelectFolderClick();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 13: {
                // Sends the same singleton intent as code 2, so the two codes behave the same way.
                OnItemFolderSelectClick action = OnItemFolderSelectClick.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 14: {
                SelectFilesClick action = new SelectFilesClick();
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 15: {
                NavigateToSearch action = NavigateToSearch.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 16: {
                ChannelSetting action = ChannelSetting.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 17: {
                // Codes 17, 18 and 25 all send this shared refresh intent, so any of them can be
                // bound where a refresh is needed.
                RefreshChannelList action = RefreshChannelList.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 18: {
                RefreshChannelList action = RefreshChannelList.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 19: {
                // Codes 19 and 20 are identical, both building a new intent with true on each
                // call.
                UpdateOperationAddDialogVisible action = new UpdateOperationAddDialogVisible(true);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 20: {
                UpdateOperationAddDialogVisible action = new UpdateOperationAddDialogVisible(true);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 21: {
                ShowSort action = ShowSort.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 22: {
                // Codes 22 and 23 differ only in this flag: true here and false in the next
                // branch.
                UpdateShareReportDialogVisible action = new UpdateShareReportDialogVisible(true);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 23: {
                UpdateShareReportDialogVisible action = new UpdateShareReportDialogVisible(false);
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 24: {
                OnShareReportDialogSubmit action = OnShareReportDialogSubmit.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 25: {
                RefreshChannelList action = RefreshChannelList.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 26: {
                OnShareReportSendEmailClick action = OnShareReportSendEmailClick.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            case 27: {
                OnShareReportInfringementGuidelinesClick action = OnShareReportInfringementGuidelinesClick.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
            // Catches every code not listed above, such as -1 or 28, and behaves exactly like code
            // 15.
            default: {
                NavigateToSearch action = NavigateToSearch.instance;
                target.handleIntent(action);
                return Unit.INSTANCE;
            }
        }
    }
}
