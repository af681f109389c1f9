/*
 * Pushes a NavigateToDocumentRecognizedActivity event with the given item into the view model's
 * intentEvent. The emit call may suspend, and the scope argument is unused.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem
import kotlinx.coroutines.CoroutineScope

class EmitDocumentRecognizedAction(
    private val viewModel: DocumentScannerViewModel,
    private val intentItem: DocumentRecognizedIntentItem
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.intentEvent.emit(NavigateToDocumentRecognizedActivity(intentItem))
    }
}
