/*
 * Adapts EditPdfViewModel to a no-argument callback. Each instance is built with a view model and
 * a fixed lambdaId, and every invoke sends the one action that id selects to viewModel.onIntent,
 * then returns Unit. Ids 0 to 11 cover exit, page-delete and rename dialog visibility, exit and
 * delete confirmation, and page add, crop, rotate, text recognition and signing; every other id
 * shares the PDF.
 */
package app.documentscanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatcher implements Function0 {
   // Selects which of the merged click handlers runs
   public final int lambdaId;
   public final EditPdfViewModel viewModel;

   /**
    * The id never changes after construction, so one instance always sends the same action; for
    * example, id 3 always sends UpdatePageDeleteDialogVisible(true).
    */
   public EventDispatcher(EditPdfViewModel viewModel, int lambdaId) {
      this.lambdaId = lambdaId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Dialog ids differ only in the flag they pass: 0 sends the exit dialog false, 2 and 3 send
      // page delete false and true, and 6 and 4 send rename false and true.
      switch (lambdaId) {
         case 0: {
            UpdateExitDialogVisible action = new UpdateExitDialogVisible(false);
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 1: {
            // Actions that carry no data reuse their shared INSTANCE instead of being allocated on
            // each call.
            ConfirmExit action = ConfirmExit.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 2: {
            UpdatePageDeleteDialogVisible action = new UpdatePageDeleteDialogVisible(false);
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 3: {
            UpdatePageDeleteDialogVisible action = new UpdatePageDeleteDialogVisible(true);
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 4: {
            UpdateRenameFileDialogVisible action = new UpdateRenameFileDialogVisible(true);
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 5: {
            ConfirmDeletePage action = ConfirmDeletePage.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 6: {
            UpdateRenameFileDialogVisible action = new UpdateRenameFileDialogVisible(false);
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 7: {
            AddPage action = AddPage.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 8: {
            CropPage action = CropPage.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 9: {
            RotatePage action = RotatePage.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 10: {
            RecognizeText action = RecognizeText.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         case 11: {
            SignPage action = SignPage.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
         // Any id outside 0 to 11, including negative ones, reaches this branch and sends
         // SharePdf.
         default: {
            SharePdf action = SharePdf.INSTANCE;
            viewModel.onIntent(action);
            return Unit.INSTANCE;
         }
      }
   }
}
