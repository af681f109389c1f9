/*
 * Opens a PDF picked from a preview list and turns its pages into images for the scanner page
 * list. It sets the loading flag and takes the preview item at initIndex. It splits that local PDF
 * into image files on the IO dispatcher. It then replaces the page list, plus a trailing ADD tile,
 * and the file details in uiState before setting up history, operations and the current page.
 * Failures are reported to the view model and to analytics.
 */
package app.documentscanner

import analytics.AnalyticsTracker
import app.pdffiles.FileStorage
import app.pdf2.PdfPageChunker
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenPdfPreviewAction(
    private val intentItem: DocumentScannerIntentItem,
    private val viewModel: DocumentScannerViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)

            // This return and the one for a missing file change nothing in the list, but the
            // finally block still clears isLoading.
            val previewListIntentItem = intentItem.previewListIntentItem ?: return
            // An initIndex outside previewList throws here, and that exception is handled by the
            // catch below.
            val previewItem = previewListIntentItem.previewList[previewListIntentItem.initIndex]

            if (!previewItem.isLocalFileExists) return

            val pdfPath = previewItem.localFilePath
            // A missing type falls back to PAGE_IMAGE, and the resolved value is also stored in
            // uiState.
            val pdfToImageType = previewListIntentItem.pdfToImageType ?: PdfToImageType.PAGE_IMAGE

            val outPutDir = FileStorage.newPdfImagesDirPath()
            val fileName = previewItem.fileName
            // conversion mode code: 11 for one long image, 1 for an image per page
            val imageType = if (pdfToImageType == PdfToImageType.LONG_IMAGE) 11 else 1

            val fileList = withContext(Dispatchers.IO) {
                PdfPageChunker(pdfPath, imageType, fileName, outPutDir).chunk()
            }

            val imageList = fileList.map { path ->
                DocumentScannerViewItem(path, viewType = DocumentScannerViewType.NORMAL)
            }.toMutableList()

            imageList.add(DocumentScannerViewItem(viewType = DocumentScannerViewType.ADD))

            // Loading is cleared in the same copy that installs the new list.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                showList = imageList,
                fileName = fileName,
                fromType = intentItem.fromType,
                pdfToImageType = pdfToImageType
            )

            viewModel.initHistories()
            viewModel.showOperations()
            viewModel.selectCurrentPage()

            AnalyticsTracker.logEvent("open_pdf_file_sueecss", mapOf("content" to ""))

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("openPdfPreview", e)
            AnalyticsTracker.logEvent("open_pdf_file_fail", mapOf("content" to ""))
        } finally {
            // This covers the early returns and the catch path, which leave isLoading true. After
            // success the flag is already false, so no extra state write happens.
            if (viewModel.uiState.value.isLoading) {
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
            }
        }
    }
}
