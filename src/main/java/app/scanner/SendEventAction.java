/*
 * Turns a kind number into a no-argument action that sends one fixed intent to the stored
 * DocumentRecognizedViewModel through handleIntent and returns Unit. Kinds 0 to 10 each pick a
 * distinct intent, and any other value falls through to OnNextPageClick.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendEventAction implements Function0<Object> {

    /**
     * Discriminator for which MVI intent is dispatched at [invoke].
     */
    public final int kind;

    /**
     * Receiver view model.
     */
    public final DocumentRecognizedViewModel sink;

    /**
     * The kind is fixed at construction, so each instance sends the same intent on every call.
     */
    public SendEventAction(DocumentRecognizedViewModel sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    /**
     * Sends the intent selected by [kind] to [sink].
     */
    @Override
    public final Object invoke() {
        DocumentRecognizedViewModel viewModel;
        switch (kind) {
        // Catches every kind not listed below, including negatives and values above 10; for
        // example, kind 11 sends OnNextPageClick.
        default: {
            OnNextPageClick onNextPageClick = OnNextPageClick.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onNextPageClick);
            return Unit.INSTANCE;
        }
        case 9: {
            OnRedoClick onRedoClick = OnRedoClick.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onRedoClick);
            return Unit.INSTANCE;
        }
        case 8: {
            OnUndoClick onUndoClick = OnUndoClick.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onUndoClick);
            return Unit.INSTANCE;
        }
        case 7: {
            OnExitDialogConfirm onExitDialogConfirm = OnExitDialogConfirm.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onExitDialogConfirm);
            return Unit.INSTANCE;
        }
        case 6: {
            // Kinds 6 and 4 share UpdateRenameFileDialogVisible and differ only in the flag: 6
            // sends false and 4 sends true.
            UpdateRenameFileDialogVisible UpdateRenameFileDialogVisible = new UpdateRenameFileDialogVisible(false);
            viewModel = sink;
            viewModel.handleIntent(UpdateRenameFileDialogVisible);
            return Unit.INSTANCE;
        }
        case 5: {
            // Kinds 5, 7, 8, 9, 1 and 10 send the shared INSTANCE singletons.
            SubmitDocumentRecognized submitDocumentRecognized = SubmitDocumentRecognized.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(submitDocumentRecognized);
            return Unit.INSTANCE;
        }
        case 4: {
            UpdateRenameFileDialogVisible UpdateRenameFileDialogVisible = new UpdateRenameFileDialogVisible(true);
            viewModel = sink;
            viewModel.handleIntent(UpdateRenameFileDialogVisible);
            return Unit.INSTANCE;
        }
        case 3: {
            // Kinds 3, 2 and 0 build a new instance per call; their equals accepts any instance of
            // the same type, so these still compare equal to one another.
            ToggleLanguageSelector ToggleLanguageSelector = new ToggleLanguageSelector();
            viewModel = sink;
            viewModel.handleIntent(ToggleLanguageSelector);
            return Unit.INSTANCE;
        }
        case 2: {
            HidePageDeleteDialog hidePageDeleteDialog = new HidePageDeleteDialog();
            viewModel = sink;
            viewModel.handleIntent(hidePageDeleteDialog);
            return Unit.INSTANCE;
        }
        case 1: {
            OnPageDeleteDialogConfirm onPageDeleteDialogConfirm = OnPageDeleteDialogConfirm.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onPageDeleteDialogConfirm);
            return Unit.INSTANCE;
        }
        case 0: {
            HideExitDialog hideExitDialog = new HideExitDialog();
            viewModel = sink;
            viewModel.handleIntent(hideExitDialog);
            return Unit.INSTANCE;
        }
        // Kind 10 is the counterpart of the default branch and sends the previous-page intent
        // instead of the next-page one.
        case 10: {
            OnPreviousPageClick onPreviousPageClick = OnPreviousPageClick.INSTANCE;
            viewModel = sink;
            viewModel.handleIntent(onPreviousPageClick);
            return Unit.INSTANCE;
        }
        }
    }
}
