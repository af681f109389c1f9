package app.editpdf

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
    // Callbacks are remembered so recompositions pass the same instances. The scale handler holds
    // the State object rather than its value, so later changes still reach it.
    ImageManipulationPage(
        modifier = Modifier.fillMaxSize(),
        isShowOverlayMenu = overlayItem.value.isShowOverlayMenu,
        pdfCurrentPath = overlayItem.value.currentPdfPath,
        currentOperationItem = overlayItem.value.currentOverlayItem,
        eventCallback = remember(viewModel) { EditPDFEventHandler(viewModel, 0) },
        onOverlayScaleChange = remember(overlayItem, viewModel) {
            OverlayScaleChangeHandler(viewModel, overlayItem)
        },
        onStateChangeCallback = remember(viewModel) {
            PdfStateChangeCallback(viewModel)
        },
        onEditOperationClick = remember(viewModel) { { viewModel.onIntent(CloseEditOperationEvent) } }
    )
}
