/*
 * Runs text recognition on each NORMAL item in showList and stores the text on that item. It then
 * wraps those items, with the file name, into a DocumentRecognizedIntentItem and emits the
 * recognized-document action on a new Main-dispatcher coroutine. Errors go to handleError.
 */
package app.documentscanner

import app.ads4.TextRecognizer
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun DocumentScannerViewModel.recognizeDocumentsSuspend() {
    try {
        val nItems = state.value.showList.filter {
            it.viewType==DocumentScannerViewType.NORMAL
        }
        // map is used only for its side effect. An item whose recognition returns null keeps its
        // previous recognizedText.
        nItems.map {
            val text = TextRecognizer.startTextRecognition(it.imagePath)
            text?.let { result ->
                it.recognizedText = result.text
            }
        }
        val inItem = DocumentRecognizedIntentItem(
            fileName = state.value.fileName,
            children = with(DocumentScannerViewItem) { nItems.toDocumentRecognizedIntentItem() }
        )
        // The launch is not awaited, so the loading flag may be cleared before the action runs.
        CoroutineScope(Dispatchers.Main).launch {
            EmitDocumentRecognizedAction(this@recognizeDocumentsSuspend, inItem)(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        handleError("Verification Send", e)
    } finally {
        // The OCR loading is cleared on success and on failure.
        state.value = state.value.copy(isOCRLoading = false)
    }
}
