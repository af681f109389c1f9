/*
 * Zero-argument callback that, when invoked, replaces the DirectoryOperationModel held in a view
 * model's uiState with a copy built from the current value and a fixed argument list, then returns
 * Unit. The constructor stores the target view model and an action id, and invoke reads the id to
 * choose a branch.
 */
package app.directory3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetUiStateAction implements Function0<Unit> {
    /**
     * Only 0 is matched by its own case; every other value goes to the default branch.
     */
    public final int actionId;
    public final DirectoryViewModel viewModel;

    public ResetUiStateAction(DirectoryViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    // Both action ids apply the same state reset.
    public final Unit invoke() {
        switch (actionId) {
            case 0:
                {
                    // The current value is read first so the copy starts from the latest model;
                    // setValue then publishes it, and StateFlow does not notify collectors if the
                    // new model equals the old one.
                    MutableStateFlow uiState = this.viewModel.uiState;
                    // The arguments are positional, so any edit must keep each value in its place
                    // in copy's parameter order, including the trailing -1 and 536805375.
                    uiState.setValue(DirectoryOperationModel.copy((DirectoryOperationModel) uiState.getValue(), false, null, false, false, false, null, null, null, false,
                            false, false, false, null, false, null, false, null, null, false, false, false, false,
                            false, null, false, false, false, false, null, null, null, null, null, false, null, null,
                            null, null, null, null, false, false, 0, null, false, null, false, false, false, null, null,
                            null, 0L, null, false, -1, 536805375));
                    return Unit.INSTANCE;
                }
            // Any id other than 0, including negative ones, lands here and performs the same
            // update, so no id is rejected.
            default:
                {
                    MutableStateFlow uiState = this.viewModel.uiState;
                    uiState.setValue(DirectoryOperationModel.copy((DirectoryOperationModel) uiState.getValue(), false, null, false, false, false, null, null, null, false,
                            false, false, false, null, false, null, false, null, null, false, false, false, false,
                            false, null, false, false, false, false, null, null, null, null, null, false, null, null,
                            null, null, null, null, false, false, 0, null, false, null, false, false, false, null, null,
                            null, 0L, null, false, -1, 536805375));
                    return Unit.INSTANCE;
                }
        }
    }
}
