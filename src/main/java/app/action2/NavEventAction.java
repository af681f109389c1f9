/*
 * A zero-argument callback that sends one fixed intent to a directory list view model, with the
 * intent picked by an integer given at construction. Each call makes a single handleIntent call
 * and returns Unit, so the object can be passed wherever a Kotlin no-argument lambda is expected.
 */
package app.action2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.directory3.ShowOperationAddDialogFromView;

public final class NavEventAction implements Function0 {
    // selects which merged lambda body runs
    public final int classId;
    /**
     * Receives every intent; it must be non-null, because every path of invoke dereferences it.
     */
    public final DirectoryListViewModel navigator;

    public NavEventAction(DirectoryListViewModel directoryListViewModel, int i) {
        this.classId = i;
        this.navigator = directoryListViewModel;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 3 both refresh and 1 opens transfers. Code 2 opens search, and 4 or any
        // other value, negatives included, shows the add dialog.
        switch (classId) {
            case 0:
                RefreshDirectoryList refreshDirectoryList = RefreshDirectoryList.INSTANCE;
                navigator.handleIntent(refreshDirectoryList);
                return Unit.INSTANCE;
            case 1:
                NavigateToTransferManagerActivity navigateToTransferManagerActivity = NavigateToTransferManagerActivity.INSTANCE;
                navigator.handleIntent(navigateToTransferManagerActivity);
                return Unit.INSTANCE;
            case 2:
                NavigateToSearchActivity navigateToSearchActivity = NavigateToSearchActivity.INSTANCE;
                navigator.handleIntent(navigateToSearchActivity);
                return Unit.INSTANCE;
            case 3:
                RefreshDirectoryList refreshDirectoryList2 = RefreshDirectoryList.INSTANCE;
                navigator.handleIntent(refreshDirectoryList2);
                return Unit.INSTANCE;
            case 4:
                // A fresh dialog intent, with its flag set to false, is built on each call, unlike
                // the shared singletons used by the other codes.
                ShowOperationAddDialogFromView showOperationAddDialogFromView = new ShowOperationAddDialogFromView(false);
                navigator.handleIntent(showOperationAddDialogFromView);
                return Unit.INSTANCE;
            default:
                ShowOperationAddDialogFromView showOperationAddDialogFromView2 = new ShowOperationAddDialogFromView(false);
                navigator.handleIntent(showOperationAddDialogFromView2);
                return Unit.INSTANCE;
        }
    }
}
