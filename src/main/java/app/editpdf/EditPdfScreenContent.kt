/*
 * Renders the PDF edit area from view model state, showing either the edit-operation list or the
 * overlay tab screen depending on showEditTab. Both branches read uiState.value during
 * composition, so they recompose when that state changes. Every callback leads back to the view
 * model, either through an EditPDFEventHandler instance or a ModeEvent intent.
 */
package app.editpdf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cloud.sophon.android.android.models.enums.OverlayType
import pdf.overlay.overlayTabScreen

@Composable
fun EditPdfScreenContent(viewModel: OverlayEditViewModel, uiState: State<EditPDFModel>, showEditTab: Boolean) {
    if (showEditTab) {
        val editPDFSheet = uiState.value.editOperationList
        // The second argument selects which view model action the handler forwards to
        val onAddOverlayESignItemClick = remember(viewModel) { EditPDFEventHandler(viewModel, 1) }
        val actionDispatcher = remember(viewModel) { { viewModel.onIntent(ModeEvent) } }
        EditPDFView(editPDFSheet, { onAddOverlayESignItemClick(it.operationType) }, actionDispatcher)
    } else {
        val modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
        val currentOverlayType = uiState.value.currentOverlayType
        // Only each item's localFilePath is passed on, so an empty list yields an empty path list.
        val eSignPaths = uiState.value.eSignPaths.map { it.localFilePath }
        val sealPaths = uiState.value.sealPaths.map { it.localFilePath }
        val onAddOverlayESignItemClick = remember(viewModel) { EditPDFEventHandler(viewModel, 2) }
        val onDeleteOverlayItemClick = remember(viewModel) { EditPDFEventHandler(viewModel, 3) }
        val onOverlayTabClick = remember(viewModel) { EditPDFEventHandler(viewModel, 4) }
        val onOverlayItemClick = remember(viewModel) { EditPDFEventHandler(viewModel, 5) }
        val actionDispatcher = remember(viewModel) { { viewModel.onIntent(ModeEvent) } }
        overlayTabScreen(
            modifier = modifier,
            eSignPaths = ArrayList(eSignPaths),
            sealPaths = ArrayList(sealPaths),
            overlayType = currentOverlayType,
            onAddOverlayESignItemClick = onAddOverlayESignItemClick,
            onDeleteOverlayItemClick = onDeleteOverlayItemClick,
            onOverlayTabClick = { onOverlayTabClick(OverlayType.entries[it]) },
            onOverlayItemClick = onOverlayItemClick,
            onSaveOverlayImgInBackground = actionDispatcher
        )
    }
}
