/*
 * Shows a page image centred in a grey container, with an optional overlay image on top that the
 * user can drag, scale, rotate or clear, and reports the overlay's placement relative to the page
 * to the caller. Both images are decoded from their paths on every composition. Sizes and
 * positions that the child views report through callbacks are stored in remembered float states.
 * Two effects read those states: one reports position, scale and rotation, and the other reports
 * sizes and centres the overlay until the user drags it. Drag bounds are recomputed on each
 * composition from the page offset and size and the overlay's size and scale.
 */
package pdf.overlay

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import com.cloud.sophon.android.android.models.views.OverlayBean
import extensions.noRippleClickable

/**
 * The caller gets the overlay offset in page coordinates with scale and rotation through
 * onOverlayBitmapChange, and the page size in view plus the overlay view size through
 * onBitmapWidthHeightChange; enabled is passed to the overlay view and to the menu-hide callback
 * when the overlay is tapped.
 */
@Composable
fun ImageManipulationPage(
    modifier: Modifier,
    enabled: Boolean,
    /*pdf相关*/
    pdfBitmapPath: String?,
    pdfOverlayBitmapPath: OverlayBean?,
    /*非pdf相关*/
    onOverlayMenuHideCallBack: (Boolean) -> Unit,
    /*bitmap相关*/
    onOverlayBitmapChange:
        (offsetX: Float, offsetY: Float, scaleFactor: Float, rotationAngle: Float) -> Unit,
    onBitmapWidthHeightChange:
        (pdfWidth: Float, pdfHeight: Float, overlayWidth: Float, overlayHeight: Float) -> Unit,
    onClearOverlayBitmapClick: () -> Unit,
) {
    // Only used to read the display density for the overlay size threshold.
    val context = LocalContext.current
    // A null path gives a null bitmap, and BitmapFactory also returns null when the file cannot be
    // decoded.
    val pdfBitmap =
        pdfBitmapPath?.let { BitmapFactory.decodeFile(it) }
    val overlayBitmap =
        pdfOverlayBitmapPath?.let { BitmapFactory.decodeFile(it.overlayPath) }

    // pdf content data------------------------------------------------------------------------------
    // container box size
    val boxWidth = remember {
        // Set in pixels from onGloballyPositioned on the grey container; stays 0 until the first
        // layout pass, so page centring computed before then uses 0.
        mutableFloatStateOf(0f)
    }
    val boxHeight = remember {
        mutableFloatStateOf(0f)
    }
    // width, height for resized
    val pdfBitmapWidth = remember {
        // Page size as laid out in the view, reported by the size callback of PdfBitmapContent.
        mutableFloatStateOf(0f)
    }
    val pdfBitmapHeight = remember {
        mutableFloatStateOf(0f)
    }
    // pdf position in box
    val bitmapOffsetX = remember {
        // Top-left corner of the page inside the container, (container − page) / 2; a 1080 px
        // container and a 900 px page give 90.
        mutableFloatStateOf(0f)
    }
    val bitmapOffsetY = remember {
        mutableFloatStateOf(0f)
    }
    val scaleFactor = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val rotationAngle = remember { mutableFloatStateOf(0f) }

    Modifier.pointerInput(Unit) {
        detectTransformGestures { _, pan, zoom, rotation ->
            onOverlayMenuHideCallBack(true)
            scaleFactor.floatValue *= zoom
            offset.value += pan
            rotationAngle.floatValue += rotation
        }
    }

    // overlay content data------------------------------------------------------------------------------------
    // overlayBitmap size
    val overlayBitmapWidth = remember { mutableFloatStateOf(0f) }
    // Overlay size reported by the overlay view, kept only when both sides exceed the threshold;
    // it drives centring and the drag bounds.
    val overlayBitmapHeight = remember { mutableFloatStateOf(0f) }
    // overlay size in view
    val overlayBoxWidth = remember { mutableFloatStateOf(0f) }
    // Overlay size from the view's second callback; here it is only forwarded to
    // onBitmapWidthHeightChange.
    val overlayBoxHeight = remember { mutableFloatStateOf(0f) }
    // inner effect box position in the upper layer of the pdf content.
    val overlayBoxOffsetX = remember { mutableFloatStateOf(0f) }
    // Position passed to the overlay view; it is changed by dragging, by automatic centring and by
    // the clear action, which sets it to 0.
    val overlayBoxOffsetY = remember { mutableFloatStateOf(0f) }
    // overlay position
    val overlayOffsetX = remember { mutableFloatStateOf(0f) }
    // Position last reported back by the overlay view, clamped to the drag bounds; the
    // page-relative offset is derived from it.
    val overlayOffsetY = remember { mutableFloatStateOf(0f) }
    // overlay box scale and rotation
    val overlayBoxScaleFactor = remember { mutableFloatStateOf(1f) }
    // Set only from the overlay view's scale and rotation callbacks, then passed back to the view
    // and to the caller.
    val overlayBoxRotationAngle = remember { mutableFloatStateOf(0f) }
    // overlay内容上点击事件
    val isOverlayBoxClicked = remember { mutableStateOf(false) }
    // isOverlayBoxClicked turns true on the first drag and stops automatic centring until the
    // clear action resets it; edit mode turns true once the overlay has been centred.
    val isOverlayBoxInEditMode = remember { mutableStateOf(false) }
    // drag bounds of the overlay box
    val overlayBoxMinOffsetX = remember { mutableFloatStateOf(0f) }
    val overlayBoxMaxOffsetX = remember { mutableFloatStateOf(0f) }
    val overlayBoxMinOffsetY = remember { mutableFloatStateOf(0f) }
    // Allowed range for the overlay's position, rewritten on each composition below.
    val overlayBoxMaxOffsetY = remember { mutableFloatStateOf(0f) }
    // overlay position relative to the pdf
    val overlayInPdfOffsetX = remember { mutableFloatStateOf(0f) }
    // overlayOffset minus the page offset, so the caller gets a position measured from the page's
    // top-left corner.
    val overlayInPdfOffsetY = remember { mutableFloatStateOf(0f) }

    // compose common data------------------------------------------------------------------------------------
    val fullSize = Modifier.fillMaxSize()
    // 10 dp in pixels; at density 2.75 that is 27.5 px, and reported overlay sizes at or below it
    // are ignored.
    val overlayBoxWidthThreshold = ( 10f * context.resources.displayMetrics.density)
    // Consuming the change keeps other pointer handlers from also acting on the drag. Each step is
    // clamped, so with offset 100, drag 50 and max 120 the result is 120; if min exceeds max,
    // coerceAtMost wins and the result is max.
    val overlayBoxGestureModifier = Modifier.pointerInput(Unit) {
        detectDragGestures { change, dragAmount ->
            change.consume()
            isOverlayBoxClicked.value = true
            onOverlayMenuHideCallBack(true)
            overlayBoxOffsetX.floatValue = (overlayBoxOffsetX.floatValue + dragAmount.x)
                .coerceAtLeast(overlayBoxMinOffsetX.floatValue)
                .coerceAtMost(overlayBoxMaxOffsetX.floatValue)
            overlayBoxOffsetY.floatValue = (overlayBoxOffsetY.floatValue + dragAmount.y)
                .coerceAtLeast(overlayBoxMinOffsetY.floatValue)
                .coerceAtMost(overlayBoxMaxOffsetY.floatValue)
        }
    }

    //1、更新视图上进行的缩放、移动
    LaunchedEffect(
        overlayBoxOffsetX.floatValue,
        overlayBoxOffsetY.floatValue,
        overlayBoxScaleFactor.floatValue,
        overlayBoxRotationAngle.floatValue
    ) {
        // Runs again whenever the box offset, scale or rotation changes, but reads overlayOffset,
        // the last value the view reported; an overlayOffset of 150 with a page offset of 90
        // reports 60.
        overlayInPdfOffsetX.floatValue = overlayOffsetX.floatValue - bitmapOffsetX.floatValue
        overlayInPdfOffsetY.floatValue = overlayOffsetY.floatValue - bitmapOffsetY.floatValue
        onOverlayBitmapChange(
            overlayInPdfOffsetX.floatValue,
            overlayInPdfOffsetY.floatValue,
            overlayBoxScaleFactor.floatValue,
            overlayBoxRotationAngle.floatValue
        )
    }
    //2、更新视图上进行的背景拖入等改变边界
    LaunchedEffect(
        pdfBitmapWidth.floatValue,
        pdfBitmapHeight.floatValue,
        bitmapOffsetX.floatValue,
        bitmapOffsetY.floatValue,
        overlayBitmapWidth.floatValue,
        overlayBitmapHeight.floatValue,
        overlayBitmap
    ) {
        // Restarts when the page size or offset, the accepted overlay size or the bitmap changes;
        // the overlay view size is not a key, so the values sent are the ones current when it
        // restarts.
        onBitmapWidthHeightChange(
            pdfBitmapWidth.floatValue,
            pdfBitmapHeight.floatValue,
            overlayBoxWidth.floatValue,
            overlayBoxHeight.floatValue
        )
        // Centres the overlay on the page until the user drags it: page offset 90, page width 900
        // and overlay width 300 give 90 + 300 = 390.
        if (overlayBitmap != null && !isOverlayBoxClicked.value) {
            overlayBoxOffsetX.floatValue =
                bitmapOffsetX.floatValue + (pdfBitmapWidth.floatValue - overlayBitmapWidth.floatValue) / 2
            overlayBoxOffsetY.floatValue =
                bitmapOffsetY.floatValue + (pdfBitmapHeight.floatValue - overlayBitmapHeight.floatValue) / 2
            // Copying the centred position keeps the page-relative offset in step before the view
            // reports its own position.
            overlayOffsetX.floatValue = overlayBoxOffsetX.floatValue
            overlayOffsetY.floatValue = overlayBoxOffsetY.floatValue
            isOverlayBoxInEditMode.value = true
        }
    }
    // Draw the pdf
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The container's measured size is the basis for centring the page.
        Box(
            modifier = fullSize
                .background(Color.LightGray)
                .onGloballyPositioned { coordinates ->
                    boxWidth.floatValue = coordinates.size.width.toFloat()
                    boxHeight.floatValue = coordinates.size.height.toFloat()
                }
                .noRippleClickable { onOverlayMenuHideCallBack(true) }
        ) {
            // Show pdfBitmap`s dynamic modify and auto position into center
            PdfBitmapContent(
                Modifier.align(Alignment.Center),
                pdfBitmap,
                { size ->
                    pdfBitmapWidth.floatValue = size.width.toFloat()
                    pdfBitmapHeight.floatValue = size.height.toFloat()
                    // Centres the page whenever it reports a new size, using the last measured
                    // container size.
                    bitmapOffsetX.floatValue = (boxWidth.floatValue - pdfBitmapWidth.floatValue) / 2
                    bitmapOffsetY.floatValue = (boxHeight.floatValue - pdfBitmapHeight.floatValue) / 2
                },
                { onOverlayMenuHideCallBack(true) }
            )
            // The overlay view is shown whenever an OverlayBean is present, even if its bitmap
            // could not be decoded.
            pdfOverlayBitmapPath?.let { bean ->
                // Draw the overlay box
                OverlayBitmapContentView(
                    overlayBitmap,
                    overlayBoxGestureModifier,
                    bean.overlayType,
                    overlayBoxScaleFactor.floatValue,
                    overlayBoxOffsetX.floatValue,
                    overlayBoxOffsetY.floatValue,
                    overlayBoxRotationAngle.floatValue,
                    isOverlayBoxInEditMode.value,
                    enabled,
                    { offsetX, offsetY, width, height ->
                        if (width > overlayBoxWidthThreshold && height > overlayBoxWidthThreshold) {
                            // Sizes below the threshold are ignored so a tiny measurement cannot
                            // shrink the bounds and centring.
                            overlayBitmapWidth.floatValue = width
                            overlayBitmapHeight.floatValue = height
                        }
                        // The reported position is clamped with the bounds from the last
                        // composition.
                        overlayOffsetX.floatValue = offsetX
                            .coerceAtLeast(overlayBoxMinOffsetX.floatValue)
                            .coerceAtMost(overlayBoxMaxOffsetX.floatValue)
                        overlayOffsetY.floatValue = offsetY
                            .coerceAtLeast(overlayBoxMinOffsetY.floatValue)
                            .coerceAtMost(overlayBoxMaxOffsetY.floatValue)
                    },
                    { width, height ->
                        overlayBoxWidth.floatValue = width
                        overlayBoxHeight.floatValue = height
                    },
                    { onOverlayMenuHideCallBack(enabled) },
                    { angle -> overlayBoxRotationAngle.floatValue = angle },
                    { scale ->
                        overlayBoxScaleFactor.floatValue = scale
                        // Scale changes the bounds, so the stored position is clamped again, still
                        // with the bounds computed in the previous composition.
                        overlayOffsetX.floatValue = overlayOffsetX.floatValue
                            .coerceAtLeast(overlayBoxMinOffsetX.floatValue)
                            .coerceAtMost(overlayBoxMaxOffsetX.floatValue)
                        overlayOffsetY.floatValue = overlayOffsetY.floatValue
                            .coerceAtLeast(overlayBoxMinOffsetY.floatValue)
                            .coerceAtMost(overlayBoxMaxOffsetY.floatValue)
                    },
                    {
                        // Clearing resets position, scale and rotation and re-enables automatic
                        // centring on the next run of the second effect.
                        overlayBoxOffsetX.floatValue = 0f
                        overlayBoxOffsetY.floatValue = 0f
                        overlayBoxScaleFactor.floatValue = 1f
                        overlayBoxRotationAngle.floatValue = 0f
                        isOverlayBoxClicked.value = false
                        onClearOverlayBitmapClick()
                    }
                )
            }
            // The overlay may extend half its scaled size past each page edge: page offset 90,
            // width 900, overlay width 300 and scale 1 give a range from −60 to 840.
            overlayBoxMinOffsetX.floatValue =
                bitmapOffsetX.floatValue - overlayBoxScaleFactor.floatValue * (overlayBitmapWidth.floatValue / 2)
            overlayBoxMaxOffsetX.floatValue =
                bitmapOffsetX.floatValue + pdfBitmapWidth.floatValue - overlayBoxScaleFactor.floatValue * (overlayBitmapWidth.floatValue / 2)
            overlayBoxMinOffsetY.floatValue =
                bitmapOffsetY.floatValue - overlayBoxScaleFactor.floatValue * (overlayBitmapHeight.floatValue / 2)
            overlayBoxMaxOffsetY.floatValue =
                bitmapOffsetY.floatValue + pdfBitmapHeight.floatValue - overlayBoxScaleFactor.floatValue * (overlayBitmapHeight.floatValue / 2)

            val debugString = buildString {
                append("pdfWidthInView: ${pdfBitmapWidth.floatValue}, pdfHeightInView: ${pdfBitmapHeight.floatValue},\n")
                append(" overlayWidthInView: ${overlayBoxWidth.floatValue}, overlayHeightInView: ${overlayBoxHeight.floatValue},\n")
                append(" overlayBoxOffsetX: ${overlayBoxOffsetX.floatValue}, overlayBoxOffsetY: ${overlayBoxOffsetY.floatValue}\n")
                append(" overlayOffsetX: ${overlayOffsetX.floatValue}, overlayOffsetY: ${overlayOffsetY.floatValue}\n")
                append(" pdfInitOffsetX: ${bitmapOffsetX.floatValue}, pdfInitOffsetY: ${bitmapOffsetY.floatValue}\n")
                append(" boxInitOffsetX: ${boxWidth.floatValue}, boxInitOffsetY: ${boxHeight.floatValue}\n")
                append(" overlayInPdfOffsetX: ${overlayInPdfOffsetX.floatValue}, overlayInPdfOffsetY: ${overlayInPdfOffsetY.floatValue}")
            }
        }
    }
}
