/*
 * Pushes a NavigateToEditPDFActivity event with the given item into the view model's intentEvent.
 * The emit may suspend, and the scope is unused.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import kotlinx.coroutines.CoroutineScope

class EmitEditPdfAction(
    private val viewModel: DocumentScannerViewModel,
    private val intentItem: EditPDFIntentItem
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.intentEvent.emit(NavigateToEditPDFActivity(intentItem))
    }
}
