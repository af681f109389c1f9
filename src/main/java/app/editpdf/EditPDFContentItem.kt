/*
 * Renders one editor page by passing the current EditPDFModel to ImageManipulationPage and turning
 * each of its callbacks into an intent on the view model. Menu visibility, page path and selected
 * overlay are read from the state, so each new model value recomposes the page.
 */
package app.editpdf

import com.cloud.sophon.android.android.models.views.PDFStateItem

import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import pdf.overlay.ImageManipulationPage

@Composable
fun LazyItemScope.EditPDFContentItem(
    viewModel: OverlayEditViewModel,
    overlayItem: State<EditPDFModel>
) {
    ImageManipulationPage(
        modifier = Modifier.fillMaxSize(),
        enabled = overlayItem.value.isShowOverlayMenu,
        pdfBitmapPath = overlayItem.value.currentPdfPath,
        pdfOverlayBitmapPath = overlayItem.value.currentOverlayItem,
        onOverlayMenuHideCallBack = remember(viewModel) { EditPDFEventHandler(viewModel, 0) },
        onOverlayBitmapChange = remember(overlayItem, viewModel) {
            // The handler is remembered, but it reads overlayItem.value only when called, so the
            // overlay path it sends is the one current at that moment.
            OverlayScaleChangeHandler(viewModel, overlayItem)
        },
        onBitmapWidthHeightChange = remember(viewModel) {
            { pdfWidth: Float, pdfHeight: Float, overlayWidth: Float, overlayHeight: Float ->
                viewModel.onIntent(UpdateBitmapWidthHeight(PDFStateItem(0, pdfWidth, pdfHeight, overlayWidth, overlayHeight)))
            }
        },
        onClearOverlayBitmapClick = remember(viewModel) { { viewModel.onIntent(OnEditOperationItemClick(PDFScannerOperationType.SIGN)) } }
    )
}
