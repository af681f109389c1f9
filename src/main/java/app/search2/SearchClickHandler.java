/*
 * Zero-argument callback that maps a caseIndex, fixed at construction, to one action on a
 * SearchViewModel. Each invoke sends one value to handleSearchIntent, except case 19, which sends
 * two in a set order. Cases 1, 4 and 6 first record an analytics event through
 * ComposeHelperKt.setMapEntry with an empty "content" entry. Both fields are final, so a given
 * handler repeats the same action on every call, and invoke always returns Unit.INSTANCE.
 */
package app.search2;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ComposeHelperKt;

public final class SearchClickHandler implements Function0<Unit> {
    /**
     * Selects the branch in invoke; values 0 to 23 have their own case, and any other value,
     * negative or above 23, falls through to the SelectFilesClick default.
     */
    public final int caseIndex;
    /**
     * Receiver of every value this handler sends.
     */
    public final SearchViewModel emitter;

    public SearchClickHandler(SearchViewModel searchViewModel, int i) {
        this.caseIndex = i;
        this.emitter = searchViewModel;
    }

    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0:
                this.emitter.handleSearchIntent(OnShowFileAll.INSTANCE);
                break;
            case 1:
                // The analytics event is recorded before the intent is sent, so it is logged even
                // if handling the intent later throws.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "clear_search_page_input_box");
                this.emitter.handleSearchIntent(ClearSearchText.INSTANCE);
                break;
            case 2:
                this.emitter.handleSearchIntent(CancelSearchActivity.INSTANCE);
                break;
            case 3:
                // Case 3 and case 7 send the same dialog type with opposite flags, true here and
                // false there.
                this.emitter.handleSearchIntent(new ShowDeleteSearchHistoryDialog(true));
                break;
            case 4:
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "click_search_all_history");
                this.emitter.handleSearchIntent(ClearAllSearchHistory.INSTANCE);
                break;
            case 5:
                this.emitter.handleSearchIntent(RefreshDirectoryList.INSTANCE);
                break;
            case 6:
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "click_search_history");
                this.emitter.handleSearchIntent(RemoveSearchHistory.INSTANCE);
                break;
            case 7:
                this.emitter.handleSearchIntent(new ShowDeleteSearchHistoryDialog(false));
                break;
            case 8:
                this.emitter.handleSearchIntent(OnShowChannelAll.INSTANCE);
                break;
            case 9:
                this.emitter.handleSearchIntent(OnTopCloseClick.INSTANCE);
                break;
            case 10:
                // Every OnTopSelectAllClick built this way carries isSelectAll set to true.
                this.emitter.handleSearchIntent(new OnTopSelectAllClick());
                break;
            case 11:
                // Case 23 sends this same singleton, so cases 11 and 23 act identically.
                this.emitter.handleSearchIntent(OnItemFolderSelectClick.INSTANCE);
                break;
            case 12:
                // The flag is always false here; this handler never passes true for this dialog.
                this.emitter.handleSearchIntent(new UpdateCreateFolderDialogVisible(false));
                break;
            case 13:
                this.emitter.handleSearchIntent(new SelectFilesMove());
                break;
            case 14:
                this.emitter.handleSearchIntent(OnMoveConfirm.INSTANCE);
                break;
            case 15:
                this.emitter.handleSearchIntent(HideSort.INSTANCE);
                break;
            case 16:
                this.emitter.handleSearchIntent(CreateNewDirectory.INSTANCE);
                break;
            case 17:
                this.emitter.handleSearchIntent(JoinSaveFile.INSTANCE);
                break;
            case 18:
                this.emitter.handleSearchIntent(new UpdateRenameFileDialogVisible());
                break;
            case 19:
                this.emitter.handleSearchIntent(DeleteChannelFiles.INSTANCE);
                // The receiver sees DeleteChannelFiles first and then
                // UpdatePageDeleteDialogVisible, the same value case 20 sends on its own.
                SearchViewModel searchViewModel = this.emitter;
                searchViewModel.handleSearchIntent(new UpdatePageDeleteDialogVisible());
                break;
            case 20:
                this.emitter.handleSearchIntent(new UpdatePageDeleteDialogVisible());
                break;
            case 21:
                this.emitter.handleSearchIntent(new UpdateOperationAddDialogVisible());
                break;
            case 22:
                this.emitter.handleSearchIntent(new SelectFolderClick());
                break;
            case 23:
                this.emitter.handleSearchIntent(OnItemFolderSelectClick.INSTANCE);
                break;
            default:
                // Reached for caseIndex 24 or above and for any negative value.
                this.emitter.handleSearchIntent(new SelectFilesClick());
                break;
        }
        return Unit.INSTANCE;
    }
}
