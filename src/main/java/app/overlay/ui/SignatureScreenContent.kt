/*
 * Supplies the composable body of the signature screen, switching on a Boolean between the edit
 * view and the overlay tab screen. Both branches read the shared uiState. Every callback object is
 * created through remember keyed on viewModel, so recomposition reuses it until the view model
 * instance changes. Only the edit branch receives deleteFlag.
 */
package app.overlay.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.editpdf.EditPDFModel
import app.editpdf.EditPDFView
import pdf.overlay.overlayTabScreen

internal class SignatureScreenContent(
    private val viewModel: EditPdfViewModel,
    private val uiState: State<EditPDFModel>,
    private val deleteFlag: MutableState<Boolean>,
) : @Composable (Boolean) -> Unit {
    @Composable
    override operator fun invoke(showEditView: Boolean) {
        // The numeric argument selects which view model callback the shared callback class forwards to.
        if (showEditView) {
            // Reading uiState.value during composition makes this composable recompose whenever
            // the edit operation list or the other state changes.
            EditPDFView(
                uiState.value.editOperationList,
                remember(viewModel) { AttributeSerializerParent(0, viewModel, deleteFlag) },
                remember(viewModel) { OverlayEventDispatcher(viewModel, 1) },
            )
        } else {
            val paintModifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
            // Overlay entries are reduced to their local file paths on each recomposition, so the
            // tab screen gets only path lists. For example, two e-sign items yield a two-element
            // list.
            val eSignPathList = uiState.value.eSignPaths.map { it.localFilePath }
            val sealPathList = uiState.value.sealPaths.map { it.localFilePath }

            overlayTabScreen(
                modifier = paintModifier,
                eSignPaths = eSignPathList,
                sealPaths = sealPathList,
                currentOverlayType = uiState.value.currentOverlayType,
                onAddPen = remember(viewModel) { OverlayEventDispatcher(viewModel, 2) },
                onAddText = remember(viewModel) { OverlayEventDispatcher(viewModel, 3) },
                onAddImage = remember(viewModel) { OverlayEventDispatcher(viewModel, 4) },
                onAddSeal = remember(viewModel) { OverlayEventDispatcher(viewModel, 5) },
                onAddSignature = remember(viewModel) { OverlayActionCallback(viewModel, 6) },
            )
        }
    }
}
