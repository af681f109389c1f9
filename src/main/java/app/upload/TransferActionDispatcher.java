/*
 * Click handler for the whole list: invoke maps its index to one of three singleton intents and
 * passes it to the upload view model's handleIntent.
 */
package app.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransferActionDispatcher implements Function0 {

    /**
     * No item is bound; the action depends only on index and the view model.
     */
    public TransferActionDispatcher(UploadListViewModel dispatcher, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // 0 sends RefreshIntent, 1 sends ClearErrorIntent, and any other index sends ClearIntent,
        // so index 7 behaves like index 2.
        switch (index) {
            case 0:
                refresh();
                break;
            case 1:
                ClearError();
                break;
            default:
                emptyRemoveALl();
                break;
        }
        return Unit.INSTANCE;
    }

    private void refresh() {
        RefreshIntent action = RefreshIntent.INSTANCE;
        dispatcher.handleIntent(action);
    }

    private void ClearError() {
        ClearErrorIntent action = ClearErrorIntent.INSTANCE;
        dispatcher.handleIntent(action);
    }

    private void emptyRemoveALl() {
        ClearIntent action = ClearIntent.INSTANCE;
        dispatcher.handleIntent(action);
    }


    public final int index;

    public final UploadListViewModel dispatcher;
}
