/*
 * Shows a PDF page for editing and turns every user action into an EditPdfEvent sent through
 * viewModel.onEvent. The screen reads its content from uiState: the page image is decoded from
 * imagePath, one drawOverlayEditor is drawn for each overlay, and the bottom menu crossfades in
 * while showOverlayMenu is true. When the page image is laid out, its measured placement is stored
 * in remembered floats. That placement is then passed to each overlay editor and reported to the
 * view model as BitmapDesignSize. OverlayMenuBtn is a round icon button that counter-rotates its
 * icon by value and asks for focus once.
 */
package app.overlay.ui

import android.graphics.BitmapFactory
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf.esign.ESignTypeBottomDialog
import app.theme.LocalColors
import app.ui.base.FullScreenLoading
import app.ui.compose.noRippleClickable

@Composable
fun EditPDFScreen2(viewModel: EditPdfViewModel) {

    // Each new state emission recomposes the screen, which also runs the bitmap decode below
    // again.
    val uiState by viewModel.uiState.collectAsState()
    val appColors = LocalColors.current
    val context = LocalContext.current
    // Quản lí trạng thái cuộn
    val scrollState = rememberScrollState()
    // Set from the outer page Box's position in the scrolling Column; the image callback below
    // then adds the image's own offset on top.
    var pdfOffsetX by remember { mutableFloatStateOf(0f) }
    var pdfOffsetY by remember { mutableFloatStateOf(0f) }

    // These three values are written only in the image's onGloballyPositioned callback. Because
    // they are snapshot state, overlays drawn from them get the new numbers on the recomposition
    // that follows layout.
    var pdfWidthInView by remember { mutableFloatStateOf(0f) }
    var boxInitOffsetX by remember { mutableFloatStateOf(0f) }
    var boxInitOffsetY by remember { mutableFloatStateOf(0f) }
    // Kept as a plain MutableFloatState rather than delegated. It holds a copy of boxInitOffsetY,
    // is sent to the view model as pdfHeightInView, and is passed as the fourth argument of
    // drawOverlayEditor.
    var pdfState = remember { mutableFloatStateOf(0f) }

    // Nothing in this function reassigns scale or overlayOffset, so the graphicsLayer below keeps
    // scale 1 and zero translation.
    var scale by remember { mutableFloatStateOf(1f) }
    var overlayOffset by remember { mutableStateOf(Offset.Zero) }
    var value by remember { mutableFloatStateOf(0f) }
    // Set to true when an overlay menu action is clicked and back to false when the preview is
    // tapped. The preview shows only while this flag is true and previewBitmap is non-null.
    val showImageBitmap = remember { mutableStateOf(false) } // Cờ hiển thị ImageBitmap

    // Later children of this Box draw over earlier ones, so the crossfading menu sits above the
    // page content, aligned to the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        // Nội dung chính
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Thanh tùy chỉnh phía trên
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            ) {
                // The top bar gets the whole pageState, the same object whose contentRect drives
                // the offset maths below.
                customTopBar(uiState.pageState)
            }

            // Hiển thị PDF
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .weight(1f)
                    .background(Color.LightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.LightGray)
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            translationX = overlayOffset.x,
                            translationY = overlayOffset.y
                        )
                        .onGloballyPositioned { layoutCoordinates ->
                            pdfOffsetX = layoutCoordinates.positionInParent().x
                            // Both coordinates are read from the same positionInParent call on
                            // each layout pass.
                            pdfOffsetY = layoutCoordinates.positionInParent().y
                        }
                        .noRippleClickable {
                            // A tap on the page background outside the image asks the view model
                            // to drop the current overlay focus.
                            viewModel.onEvent(EditPdfEvent.UnFocusEvent)
                        }
                ) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Blue)) {
                        // The file is decoded again on every recomposition of this block. If
                        // decoding gives null, neither the image nor the BitmapDesignSize report
                        // appears, and overlays keep whatever placement values they last had.
                        val bitmap = BitmapFactory.decodeFile(uiState.imagePath)
                        // Hiển thị ImageBitmap
                        if (bitmap != null) {
                            val imageBitmap = bitmap.asImageBitmap()

                            // FillWidth scales the bitmap to the full box width and keeps its
                            // aspect ratio, and the result is centred vertically.
                            Image(
                                bitmap = imageBitmap,
                                contentDescription = "Background Image",
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                                    .onGloballyPositioned { layoutCoordinates ->
                                        pdfWidthInView = uiState.pageState.contentRect.width()
                                        // The image position is measured relative to contentRect.
                                        // For example, an image at x = 40 with contentRect.left =
                                        // 10 gives 30, and the Y offset is found the same way from
                                        // contentRect.top.
                                        boxInitOffsetX =
                                            layoutCoordinates.positionInParent().x - uiState.pageState.contentRect.left
                                        boxInitOffsetY =
                                            layoutCoordinates.positionInParent().y - uiState.pageState.contentRect.top
                                        // These two lines add to the outer Box's position rather
                                        // than replace it, and they do so each time this callback
                                        // runs.
                                        pdfOffsetX += boxInitOffsetX
                                        pdfOffsetY += boxInitOffsetY
                                        // Keeps the Y offset in the separate state object read by
                                        // the overlay loop and by the event below.
                                        pdfState.value = boxInitOffsetY
                                        // These six log calls dump the measured position, the size
                                        // and each contentRect edge, so the offset maths can be
                                        // checked against real layout values.
                                        AppLogger.d(
                                            "contentRect",
                                            "ngang PDF: ${layoutCoordinates.positionInParent().x} - dọc PDF: ${layoutCoordinates.positionInParent().y}"
                                        )
                                        AppLogger.d(
                                            "contentRect",
                                            "boxInitOffsetY ${boxInitOffsetY} - boxInitOffsetX PDF: ${boxInitOffsetX}"
                                        )
                                        AppLogger.d(
                                            "contentRect",
                                            "width ${layoutCoordinates.size.width} - height ${layoutCoordinates.size.height}"
                                        )
                                        AppLogger.d(
                                            "contentRect",
                                            "contentRect left ${uiState.pageState.contentRect.left} - contentRect top PDF: ${uiState.pageState.contentRect.top}"
                                        )
                                        AppLogger.d(
                                            "contentRect",
                                            "contentRect right ${uiState.pageState.contentRect.right} - contentRect bottom ${uiState.pageState.contentRect.bottom}"
                                        )
                                        AppLogger.d(
                                            "contentRect",
                                            "w ${uiState.pageState.contentRect.width()} - h ${uiState.pageState.contentRect.height()}"
                                        )
                                        // onGloballyPositioned also fires when the global position
                                        // changes, so scrolling the page sends this event again
                                        // with the updated offsets.
                                        viewModel.onEvent(
                                            EditPdfEvent.BitmapDesignSize(
                                                pdfWidthInView = pdfWidthInView,
                                                pdfOffsetX = boxInitOffsetX,
                                                pdfOffsetY = boxInitOffsetY,
                                                pdfHeightInView = pdfState.value
                                            )
                                        )
                                    }
                                    .noRippleClickable {
                                        // A tap on the page image itself sends PdfClickEvent.
                                        viewModel.onEvent(EditPdfEvent.PdfClickEvent)
                                    },
                            )
                        }
                        // Hiển thị các overlay
                        uiState.overlays.forEachIndexed { index, overlay ->
                            drawOverlayEditor(
                                pdfWidthInView,
                                boxInitOffsetX,
                                boxInitOffsetY,
                                pdfState.value,
                                overlay = overlay,
                                onDrag = { viewModel.onEvent(EditPdfEvent.OverlayPdfPositionChange(it)) },
                                onEdit = {
                                    viewModel.onEvent(EditPdfEvent.OverlayPdfEditClick(uiState.overlays[index]))
                                } //truyền hàm onEdit
                            )
                        }
                        // Logs an empty message on each recomposition of this block.
                        AppLogger.d("ImageManipulationPage", "")
                        // An empty Text placed at the top centre over the page and the overlays.
                        Text("", modifier = Modifier.align(Alignment.TopCenter))
                    }
                }
            }
        }
        // Crossfade animates between the shown and hidden menu whenever showOverlayMenu flips; the
        // label is only used to name the animation for tooling.
        Crossfade(
            targetState = uiState.showOverlayMenu,
            modifier = Modifier.align(Alignment.BottomCenter),
            label = "Crossroad",
            content = { menuVisible ->
                if (menuVisible) {
                    // Each action is sent together with the currently selected overlay index.
                    // Setting the flag lets the preview appear once the view model supplies a
                    // previewBitmap.
                    OverlayMenu(
                        menuOpen = true,
                        onClick = { action ->
                            viewModel.onEvent(
                                EditPdfEvent.OverlayPdfActionClick(action, index = uiState.selectedOverlayIndex)
                            )
                            showImageBitmap.value = true
                        },
                        menuAppearance = MenuAppearance(itemPadding = 12.dp,
                            menuPadding =  24.dp,
                            titleTextSize = 18.sp)
                    )
                }
            })
    }

    // The dialog's visibility comes entirely from state, and each of its four callbacks maps
    // one-to-one to an ESign event.
    ESignTypeBottomDialog(
        visible = uiState.showESignTypeDialog,
        onDismiss = { viewModel.onEvent(EditPdfEvent.ESignOnDismissDialog) },
        onTypeSelected = { viewModel.onEvent(EditPdfEvent.ESignOnTypeSelected) },
        onDrawSelected = { viewModel.onEvent(EditPdfEvent.ESignOnDrawSelected) },
        onFinish = { viewModel.onEvent(EditPdfEvent.ESignOnFinish) }
    )

    // Both conditions are needed, because hiding the preview only clears the local flag and leaves
    // previewBitmap in state.
    if (uiState.previewBitmap != null && showImageBitmap.value) {
        // The let gives a non-null local value, because the state property cannot be smart-cast
        // after the null check.
        uiState.previewBitmap?.let { previewBitmap ->
            Image(
                bitmap = previewBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // Hides the preview; the next overlay menu action shows it again.
                        showImageBitmap.value = false
                    }
            )
        }
    }
    // The loading cover is driven only by isLoading.
    FullScreenLoading(uiState.isLoading)
}

/**
 * The caller supplies size and placement through the modifier; resId selects the icon, and value
 * is an angle in degrees.
 */
@Composable
fun OverlayMenuBtn(
    modifier: Modifier,
    value: Float,
    resId: Int,
    onOverlayMenuClick: () -> Unit
) {
    val appColors = LocalColors.current
    // LaunchedEffect(Unit) runs only on first composition, and it runs after the focusRequester
    // modifier below has been attached, so focus is requested once.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // The background is drawn before the graphicsLayer in the modifier chain, so only the icon is
    // rotated. For example, value = 30 turns the icon by −30 degrees, and the scale stays fixed at
    // 1.
    Box(
        modifier = modifier
            .focusRequester(focusRequester)
            .background(appColors.primary, shape = CircleShape)
            .graphicsLayer(
                rotationZ = -value,
                scaleX = 1f, // Cố định tỷ lệ
                scaleY = 1f
            )
            .noRippleClickable {
                onOverlayMenuClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon fills the whole circular button.
        Image(
            painter = painterResource(
                id = resId
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
