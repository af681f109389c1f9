/*
 * Turns a one-argument callback into a view model intent, with the case index fixed at
 * construction.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

class IntentDispatcher(
    private val viewModel: DocumentScannerViewModel,
    private val caseIndex: Int
) : (Any) -> Unit {

    // caseIndex selects which intent the argument is wrapped in
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {

        // Any index but 0 sends a rename confirm, and an argument of the wrong type throws
        // ClassCastException.
        when (caseIndex) {

            0 -> viewModel.onIntent(
                OnScannerOperationItemClick(p1 as PDFScannerOperationType)
            )

            else -> viewModel.onIntent(
                OnOperationRenameConfirm(p1 as String)
            )
        }
    }
}
