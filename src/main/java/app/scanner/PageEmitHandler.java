/*
 * Collects values from a flow and routes each one to a view model chosen by kind; scope and target
 * hold two captured objects whose roles change per kind. Kinds 0, 1 and any value above 4 read the
 * value as a page number, log it and send a page-change intent. Kinds 2 to 4 read the value as the
 * last visible item index and request more items at the end of a list. Every call returns Unit
 * without suspending.
 */
package app.scanner;

import androidx.compose.runtime.State;

import app.lifecycle2.ServiceUtils;

import app.log.JsonLogger;

import app.lorbera.LorbeRaRemoteModel;

import app.lorbera.LorbeRaViewModel;

import app.lorbera.SelectorItem;

import app.preview.pic.PreviewPicViewModel;

import app.preview.pic.UpdateCurrentItem;

import app.ui.screens.OnLoadMore;

import app.ui.screens.TransferUnzipState;

import app.ui.screens.TransferUnzipViewModel;

import app.documentscanner.EditPdfViewModel;

import app.documentscanner.UpdatePageChange;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import lorbera.ListSelection;

import lorbera.LorbeRaLocalModel;

public final class PageEmitHandler implements FlowCollector<Object> {

    /**
     * Discriminator for which lambda body the generated Java dispatches to.
     */
    public final int kind;

    /**
     * First captured owner (parent scope or target view model).
     */
    public final Object scope;

    /**
     * Second captured owner (target view model or state source).
     */
    public final Object target;

    /**
     * kind must match the types of scope and target, because the casts in emit throw
     * ClassCastException otherwise.
     */
    public PageEmitHandler(int kind, Object scope, Object target) {
        this.kind = kind;
        this.scope = scope;
        this.target = target;
    }

    /**
     * Dispatch emit:
     *   kind 0 -> logs the page and sends it to the recognized-document view model
     *   kind 1 -> logs the page and sends it to the document scanner view model
     *   kind 2..4 -> asks the view model for more items once the last item is visible and nothing is loading
     *   any other kind -> logs the page and sends it to the picture preview view model
     */
    @Override
    public final Object emit(Object object, Continuation<? super Unit> continuation) {
        switch (kind) {
            case 1: {
                // The value is read through Number, so any boxed numeric type works; here scope
                // must be a CoroutineScope and target an EditPdfViewModel, which gets the
                // app.documentscanner UpdatePageChange rather than this package's.
                int intValue = ((Number) object).intValue();
                ServiceUtils.logTagFor((CoroutineScope) scope);
                JsonLogger.logVerbose("DocumentScanner Current page: " + intValue);
                UpdatePageChange updatePageChange = new UpdatePageChange(intValue)
                ;
                ((EditPdfViewModel) target).onIntent(updatePageChange);
                break;
            }
            case 3: {
                // A null value skips loading; scope is a lorbera.LorbeRaViewModel and target a
                // State holding a LorbeRaLocalModel.
                Integer lastVisibleItem = (Integer) object;
                State state = (State) target;
                int lastIndex = ((LorbeRaLocalModel) state.getValue()).getShowList().size() - 1
                ;
                // Loads more only at the final item: with 20 items lastIndex is 19, so 19 sends
                // ListSelection while 18 does nothing, and a second 19 arriving while
                // isLoadingMore is true also sends nothing. An empty list gives lastIndex -1.
                if (lastVisibleItem != null && lastVisibleItem == lastIndex && !((LorbeRaLocalModel) state.getValue()).isLoadingMore()) {
                    ListSelection listSelection = ListSelection.INSTANCE;
                    ((lorbera.LorbeRaViewModel) scope).handleIntent(listSelection);
                }
                break;
            }
            case 4: {
                Integer lastVisibleItem = (Integer) object;
                State state = (State) target;
                int lastIndex = ((LorbeRaRemoteModel) state.getValue()).getShowList().size() - 1
                ;
                // Same end-of-list check against a LorbeRaRemoteModel, but the request goes to
                // app.lorbera.LorbeRaViewModel through onIntent with SelectorItem.
                if (lastVisibleItem != null && lastVisibleItem == lastIndex && !((LorbeRaRemoteModel) state.getValue()).isLoadingMore()) {
                    SelectorItem selectorItem = SelectorItem.INSTANCE;
                    ((LorbeRaViewModel) scope).onIntent(selectorItem);
                }
                break;
            }
            case 2: {
                Integer lastVisibleItem = (Integer) object;
                State state = (State) target;
                int lastIndex = ((TransferUnzipState) state.getValue()).getShowList().size() - 1
                ;
                // Same check against TransferUnzipState; reaching the last index while not loading
                // sends OnLoadMore to the TransferUnzipViewModel.
                if (lastVisibleItem != null && lastVisibleItem == lastIndex && !((TransferUnzipState) state.getValue()).isLoadingMore()) {
                    OnLoadMore editorSelection = OnLoadMore.INSTANCE;
                    ((TransferUnzipViewModel) scope).onIntent(editorSelection);
                }
                break;
            }
            case 0: {
                int intValue = ((Number) object).intValue();
                ServiceUtils.logTagFor((CoroutineScope) scope);
                JsonLogger.logVerbose("DocumentRecognized Current page: " + intValue);
                // Uses this package's UpdatePageChange, sent to the DocumentRecognizedViewModel
                // held in target.
                app.scanner.UpdatePageChange pageChange = new app.scanner.UpdatePageChange(intValue);
                ((DocumentRecognizedViewModel) target).handleIntent(pageChange);
                break;
            }
            default: {
                // Fallback for any kind outside 0 to 4: target must be a PreviewPicViewModel,
                // which receives UpdateCurrentItem, and the log line uses the DocumentScanner
                // prefix.
                int intValue = ((Number) object).intValue();
                ServiceUtils.logTagFor((CoroutineScope) scope);
                JsonLogger.logVerbose("DocumentScanner Current page: " + intValue);
                UpdateCurrentItem updateCurrentItem = new UpdateCurrentItem(intValue);
                ((PreviewPicViewModel) target).handleIntent(updateCurrentItem);
            }
        }
        return Unit.INSTANCE;
    }
}
