/*
 * Callback with no arguments that forwards one of two singleton intents to a
 * DirectoryListViewModel, picked by the action code fixed at construction, and always returns
 * Unit.
 */
package app.galtefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackActionDispatcher implements Function0<Unit> {
    // Selects which intent this callback sends
    public final int action;

    public final DirectoryListViewModel viewModel;

    public PlaybackActionDispatcher(DirectoryListViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Code 0 and any unlisted code send RefreshIntent; only code 1 sends
        // SelectDirectoryIntent.
        switch (this.action) {
            case 0:
                this.viewModel.handleIntent(RefreshIntent.instance);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(SelectDirectoryIntent.instance);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleIntent(RefreshIntent.instance);
                return Unit.INSTANCE;
        }
    }
}
