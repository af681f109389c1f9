/*
 * Builds the PDF editing screen from the view model's state flow. The screen has a top bar with
 * the current file name, a scrolling gray page area, and a bottom panel that switches on the edit
 * flag. The collected state holder is passed down to child composables, which read the state
 * themselves. Choices made in the signature-type dialog go back to the view model as intents.
 * EditPDFView supplies a 60 dp bar of operation items with a submit button on the right.
 */
package app.editpdf

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.baseview.customTopBar
import app.pdf.esign.ESignTypeBottomDialog
import app.scanner.ui.PdfScannerViews
import app.theme.CompositionLocals
import app.ui.clickable
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.android.R

@Composable
fun EditPDFScreen(viewModel: OverlayEditViewModel) {
    // collectAsState recomposes this function on each new state; the holder, not only this
    // snapshot, is handed to the children.
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top padding equals the status bar height, so the title sits below the status bar
            // while the white background still fills the area behind it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                customTopBar(state.currentFileName)
            }

            // weight(1f) gives the list all the height left under the top bar. Its single item
            // holds the whole page content, so the list only adds scrolling.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .background(Color.LightGray),
                content = { item { EditPDFContentItem(viewModel, stateHolder) } }
            )
        }

        // Aligned to the bottom of the outer Box, so the edit panel floats over the page list
        // instead of pushing it up. It fades between the edit panel (flag true) and the
        // signature/seal tabs (flag false).
        Crossfade(
            modifier = Modifier.align(Alignment.BottomCenter),
            targetState = state.isShowEditOperationView,
            label = "Crossroad",
        ) { targetState ->
            EditPdfScreenContent(viewModel, stateHolder, targetState)
        }
    }

    // isShowSelectAddESignDialog controls whether the dialog shows. The album choice hides the
    // dialog first and then sends ActionEvent. The handwriting choice sends only
    // ESignHandWrittenEvent and no hide event from here.
    ESignTypeBottomDialog(
        state.isShowSelectAddESignDialog,
        onHandwritingClick = {
            viewModel.onIntent(ESignHandWrittenEvent)
        },
        onPhotoAlbumClick = {
            viewModel.onIntent(ESignAddTypeDialogEvent(false))
            viewModel.onIntent(ActionEvent)
        },
        onCancelClick = {
            viewModel.onIntent(ESignAddTypeDialogEvent(false))
        },
        onDismiss = {
            viewModel.onIntent(ESignAddTypeDialogEvent(false))
        }
    )

    // A null bitmap draws nothing. Otherwise the bitmap is converted with asImageBitmap on each
    // recomposition and shown at full size.
    state.imageBitmap?.let {
        Image(
            modifier = Modifier
                .fillMaxSize(),
            bitmap = it.asImageBitmap(),
            contentDescription = null,
        )
    }

    // 全屏loading
    FullScreenLoading(state.isLoading)
}


/**
 * Renders the operation bar. Item taps and the submit tap are both passed to the caller's
 * callbacks, so this composable holds no state of its own.
 */
@Composable
fun EditPDFView(
    scannerOperationList: List<PDFScannerOperationItem>,
    onPDFOperationItemClick: (PDFScannerOperationItem) -> Unit,
    onPDFSubmitDocumentOverlayPDF: () -> Unit,
) {
    val colorResource = CompositionLocals.current
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource.surface)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the operation items take the width left after the fixed 100 dp submit
        // slot, so the items shrink on narrow screens while the button keeps its size.
        PdfScannerViews.operationView(
            scannerOperationList,
            Modifier
                .weight(1f)
                .background(colorResource.surface),
            onPDFOperationItemClick
        )

        Box(
            Modifier
                .fillMaxHeight()
                .width(100.dp)
        ) {
            // The 63 by 32 dp rounded box is centered in the 100 dp slot. The whole box is the
            // click target, not just the 22 dp icon inside it.
            Box(
                Modifier
                    .align(Alignment.Center)
                    .width(63.dp)
                    .height(32.dp)
                    .background(
                        color = colorResource.primary,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable { onPDFSubmitDocumentOverlayPDF() },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(22.dp),
                    painter = painterResource(R.drawable.ic_pdf_operation_submit),
                    contentDescription = stringResource(R.string.submit),
                )
            }
        }
    }
}
