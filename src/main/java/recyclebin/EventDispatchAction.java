/*
 * A zero-argument callback that hands one fixed recycle bin intent to the view model and returns
 * Unit. The intent is chosen by the code given at construction.
 */
package recyclebin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchAction implements Function0 {
    // selects which merged lambda body runs
    public final int classId;
    public final RecycleBinViewModel dispatcher;

    public EventDispatchAction(RecycleBinViewModel recycleBinViewModel, int i) {
        this.classId = i;
        this.dispatcher = recycleBinViewModel;
    }

    @Override
    public final Object invoke() {
        // Code 0 empties the bin and codes 1 and 2 both refresh. Code 3 or any other value,
        // negatives included, opens search.
        switch (classId) {
            case 0:
                EmptyRecycleBinAction composableLambdaSource = EmptyRecycleBinAction.INSTANCE;
                // Each branch passes a shared singleton, so repeated calls send the same object.
                dispatcher.handleIntent(composableLambdaSource);
                return Unit.INSTANCE;
            case 1:
                RefreshDirectoryEvent refreshDirectoryEvent = RefreshDirectoryEvent.INSTANCE;
                dispatcher.handleIntent(refreshDirectoryEvent);
                return Unit.INSTANCE;
            case 2:
                RefreshDirectoryEvent refreshDirectoryEvent2 = RefreshDirectoryEvent.INSTANCE;
                dispatcher.handleIntent(refreshDirectoryEvent2);
                return Unit.INSTANCE;
            default:
                ActionOpenSearch actionOpenSearch = ActionOpenSearch.INSTANCE;
                dispatcher.handleIntent(actionOpenSearch);
                return Unit.INSTANCE;
        }
    }
}
