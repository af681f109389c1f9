/*
 * Kotlin no-argument callback that, when invoked, sends one or two action objects to a
 * PreviewViewModel, chosen by an integer code fixed at construction, and then returns Unit. Codes
 * 0 to 3 each have their own case below, and any other value falls to the default branch.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final  class DispatchAction implements Function0 {
    public final PreviewViewModel sink;

    /**
     * Selects the branch in invoke and has no range check, so an unknown code such as 7 sends the
     * rename-dialog action instead of failing.
     */
    public final int type;

    public DispatchAction(PreviewViewModel sink, int type) {
        this.type = type;
        this.sink = sink;
    }

    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0: {
                Unit result = Unit.INSTANCE;
                HideTalk action = HideTalk.INSTANCE;
                this.sink.handleIntent(action);
                return result;
            }
            // Sends DeleteChannelFiles first and then a new UpdatePageDeleteDialogVisible, so the
            // view model receives the delete request before the dialog action.
            case 1: {
                Unit result = Unit.INSTANCE;
                DeleteChannelFiles action_DeleteChannelFiles = DeleteChannelFiles.INSTANCE;
                this.sink.handleIntent(action_DeleteChannelFiles);
                UpdatePageDeleteDialogVisible action_UpdatePageDeleteDialogVisible = new UpdatePageDeleteDialogVisible();
                this.sink.handleIntent(action_UpdatePageDeleteDialogVisible);
                return result;
            }
            case 2: {
                Unit result = Unit.INSTANCE;
                UpdateSystemTouch action_UpdateSystemTouch = UpdateSystemTouch.INSTANCE;
                this.sink.handleIntent(action_UpdateSystemTouch);
                return result;
            }
            case 3: {
                Unit result = Unit.INSTANCE;
                UpdatePageDeleteDialogVisible action_UpdatePageDeleteDialogVisible = new UpdatePageDeleteDialogVisible();
                this.sink.handleIntent(action_UpdatePageDeleteDialogVisible);
                return result;
            }
            // Reached for every code other than 0 to 3, including negative ones.
            default: {
                Unit result = Unit.INSTANCE;
                UpdateRenameFileDialogVisible action_UpdateRenameFileDialogVisible = new UpdateRenameFileDialogVisible();
                this.sink.handleIntent(action_UpdateRenameFileDialogVisible);
                return result;
            }
        }

    }
}
