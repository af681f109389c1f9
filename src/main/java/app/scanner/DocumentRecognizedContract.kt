package app.scanner

import androidx.compose.ui.text.font.FontFamily

/**
 * The names that DocumentRecognizedScreen gives the view model's intents. Each is the intent that the rest of
 * the screen (SendEventAction, OperationCallback, TextChangeHandler) sends for the same thing.
 */
object DocumentRecognizedContract {
    object DocumentRecognizedState {
        @Suppress("FunctionName")
        object Event {
            fun UpdatePageText(page: Int, text: String): DocumentRecognizedIntent = UpdateRecognizedText(page, text)

            fun ChangeFontForAllPages(fontFamily: FontFamily): DocumentRecognizedIntent = ChangeFontFamily(fontFamily)

            fun OnRenameFileName(fileName: String): DocumentRecognizedIntent = OnOperationRenameConfirm(fileName)

            val OnUploadPDF: DocumentRecognizedIntent get() = SubmitDocumentRecognized.INSTANCE

            val OnDismissRenameFileDialog: DocumentRecognizedIntent get() = UpdateRenameFileDialogVisible(false)

            val ConfirmExit: DocumentRecognizedIntent get() = OnExitDialogConfirm.INSTANCE

            val DismissExitDialog: DocumentRecognizedIntent get() = HideExitDialog()

            val DismissLanguageSelector: DocumentRecognizedIntent get() = ToggleLanguageSelector()
        }
    }
}
