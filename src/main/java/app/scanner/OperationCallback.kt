/*
 * Adapts one untyped callback slot to the view model. It wraps the argument in the intent that
 * kind selects and passes it to handleIntent.
 */
package app.scanner

import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

// Forwards a language choice (0), an operation click (1) or a rename confirmation (other).
class OperationCallback(
    private val viewModel: DocumentRecognizedViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any kind other than 0 or 1, for example 2 or -1, is handled as a rename.
        when (kind) {
            // The argument must match the type that kind expects; a String passed with kind 0
            // fails here with ClassCastException.
            0 -> viewModel.handleIntent(OnLanguageSelected(p1 as RecognizerLanguageItem))
            1 -> viewModel.handleIntent(ScannerOperationItemClick(p1 as PDFRecognizedOperationType))
            else -> viewModel.handleIntent(OnOperationRenameConfirm(p1 as String))
        }
    }
}
