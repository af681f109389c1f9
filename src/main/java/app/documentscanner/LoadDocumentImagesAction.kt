/*
 * Builds the scanner page list from the intent's image paths. It passes each path through
 * ContentUriCopier on the IO dispatcher, appends an ADD tile and stores the list in uiState with
 * the file name and source type. It then asks the view model to set up history, operations and the
 * current page.
 */
package app.documentscanner

import app.pdffiles.ContentUriCopier
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDocumentImagesAction(
    private val intentItem: DocumentScannerIntentItem,
    private val viewModel: DocumentScannerViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val imageList = intentItem.imagePathList.map { imgPath ->
            withContext(Dispatchers.IO) {
                ContentUriCopier(imgPath).copyIfContentUri()
            }
        }.map { path ->
            DocumentScannerViewItem(path, viewType = DocumentScannerViewType.NORMAL)
        }.toMutableList()

        // The ADD tile always comes last, so an empty path list still yields one item.
        imageList.add(DocumentScannerViewItem(viewType = DocumentScannerViewType.ADD))

        viewModel.uiState.value = viewModel.uiState.value.copy(
            showList = imageList,
            fileName = intentItem.fileName,
            fromType = intentItem.fromType
        )

        // These three calls run only after the new list is in uiState.
        viewModel.initHistories()
        viewModel.showOperations()
        viewModel.selectCurrentPage()
    }
}
