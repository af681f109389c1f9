/*
 * Turns a no-argument callback into a single intent sent to the view model. The selector fixed at
 * construction picks which singleton goes to onIntent: 0 sends RenameRequestAction, 1
 * ClickRenameAction, 2 CancelRenameAction, 3 WelmeLiaIntent, and any other value
 * DismissRenameAction.
 */
package app.evnonia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenameActionLambda implements Function0 {

    public final int selector;

    /**
     * Every intent goes through this view model's onIntent, so a null view model makes invoke
     * throw NullPointerException.
     */
    public final EvnoNiaViewModel viewModel;

    public RenameActionLambda(final EvnoNiaViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        final int selector = this.selector;
        switch (selector) {
            case 0:
                final RenameRequestAction renameRequest = RenameRequestAction.INSTANCE;
                viewModel.onIntent(renameRequest);
                return Unit.INSTANCE;
            case 1:
                final ClickRenameAction clickRename = ClickRenameAction.INSTANCE;
                viewModel.onIntent(clickRename);
                return Unit.INSTANCE;
            case 2:
                final CancelRenameAction cancelRename = CancelRenameAction.INSTANCE;
                viewModel.onIntent(cancelRename);
                return Unit.INSTANCE;
            case 3:
                final WelmeLiaIntent welmeLiaIntent = WelmeLiaIntent.INSTANCE;
                viewModel.onIntent(welmeLiaIntent);
                return Unit.INSTANCE;
            // Any selector outside 0 to 3, such as 4 or -1, sends the dismiss intent.
            default:
                final DismissRenameAction dismissRename = DismissRenameAction.INSTANCE;
                viewModel.onIntent(dismissRename);
                return Unit.INSTANCE;
        }
    }
}
