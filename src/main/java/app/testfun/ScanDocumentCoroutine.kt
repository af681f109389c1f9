/*
 * When run as a coroutine body, emits a navigation event to the document scanner screen with a
 * fixed one-image path list marked as coming from the scanner; the launch scope is ignored.
 */
package app.testfun

import kotlinx.coroutines.CoroutineScope

import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

internal class ScanDocumentCoroutine(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        viewModel.emitEvent(
            TestFunEvent.NavigateToDocumentScannerActivity(
                DocumentScannerIntentItem(
                    imagePathList = listOf("/data/user/0/com.cloud.sophon/cache/mlkit_docscan_ui_client/108599101023552.jpg"),
                    fromType =  DocumentScannerFromType.FROM_SCANNER
                )
            )
        )
    }
    /**
     * Delegates to the no-argument invoke, so direct calls and coroutine launches emit the same
     * event.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()
}
