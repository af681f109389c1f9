/*
 * Wraps one of four screen actions as a no-argument callback, so UI code can hold a plain
 * Function0. The kind chosen at construction picks which singleton intent is passed to the owning
 * view model's handleIntent.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final DirectoryCompressListViewModel  owner;
    public final int  kind;

    public ActionInvoker(DirectoryCompressListViewModel viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each case sends its intent and then returns Unit, because Function0 must return a value.
        switch (this.kind) {
            case 0:
                RefreshDirectoryListAction action = RefreshDirectoryListAction.instance;
                this.owner.handleIntent(action);
                return Unit.INSTANCE;
            case 1:
                NavigateToTransferManagerActivity action2 = NavigateToTransferManagerActivity.instance;
                this.owner.handleIntent(action2);
                return Unit.INSTANCE;
            case 2:
                NavigateToSearchAction action3 = NavigateToSearchAction.instance;
                this.owner.handleIntent(action3);
                return Unit.INSTANCE;
            case 3:
                ExtractAllClickAction action4 = ExtractAllClickAction.instance;
                this.owner.handleIntent(action4);
                return Unit.INSTANCE;
            // A kind outside 0 to 3 sends the refresh intent, the same as kind 0, so an unknown
            // kind never throws.
            default:
                RefreshDirectoryListAction action5 = RefreshDirectoryListAction.instance;
                this.owner.handleIntent(action5);
                return Unit.INSTANCE;
        }
    }
}
