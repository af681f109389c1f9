/*
 * Draws a placed overlay bitmap as a box that the caller positions, scales and rotates, and adds
 * clear, rotate and scale handles while it is selected. Data flows one way: the caller supplies
 * scale, offset, rotation and selection, and the composable reports back the box position and
 * size, the drawn image size, taps and raw drag amounts through callbacks. The caller then turns
 * these into new state. OverlayMenuBtn draws each handle as a small circle that is counter-rotated
 * against the overlay.
 */
package pdf.overlay

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.OverlayType
import app.theme.LocalAppColors
import app.webview.customClickable

@Composable
fun OverlayBitmapContentView(
    bitmap: Bitmap?,
    dragModifier: Modifier,
    type: OverlayType,
    scale: Float,
    offsetX: Float,
    offsetY: Float,
    rotation: Float,
    visibility: Boolean,
    selected: Boolean,
    onBoxSizeMeasured: (Float, Float, Float, Float) -> Unit,
    onBitmapSizeMeasured: (Float, Float) -> Unit,
    onOverlayBitmapClick: () -> Unit,
    onDetectDragGesturesRotationChange: (Float) -> Unit,
    onDetectDragGesturesOffsetChange: (Float) -> Unit,
    onClearOverlayBitmapClick: () -> Unit,
) {
    // The primary color is used both for the selection border and for the handle circles.
    val colors = LocalAppColors.current
    // Base box size in dp before scaling: SIGN overlays are 100 by 60 and other types are 60 by
    // 60. At scale 1.5 a SIGN box is 150 by 90 dp and the others are 90 by 90.
    val sWidth = if (type == OverlayType.SIGN) 100 else 60
    val sHeight = 60
    // When the bitmap is null nothing is emitted, so none of the measurement or click callbacks
    // can fire.
    bitmap?.let {
        val width = bitmap.width
        val height = bitmap.height
        val sizeWidth = width * scale
        val sizeHeight = height * scale
        // Diagnostic text of the overlay's measurements; it is not written anywhere.
        val debugMessage = "box width: $width, box height: $height \n size width: $sizeWidth, size height: $sizeHeight\n scaleWidth: $sWidth, scaleHeight: $sHeight , scale: $scale , rotation: $rotation"
        // Keyed on both offsets, so the mapper is rebuilt only when one of them changes. It feeds
        // the lambda form of offset, which is read during placement.
        val offsetPx = remember(offsetX, offsetY) { DensityOffsetMapper(offsetX, offsetY) }
        // The layer scales and rotates how the box and its children are drawn without changing the
        // size the box is measured with.
        val newDragModifier = dragModifier
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                rotationZ = rotation
            )
        Box(
            modifier = Modifier
                .alpha(if (visibility) 1f else 0f)
                .offset(offsetPx)
                .size(
                    (sWidth * scale).dp,
                    (sHeight * scale).dp
                )
                .then(newDragModifier)
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInParent()
                    // Reports the parent-relative position, which includes the offset applied
                    // earlier in the chain, and the size in pixels. A 90 dp box at density 2
                    // reports 180.
                    onBoxSizeMeasured(position.x, position.y, coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
                }
                .customClickable { onOverlayBitmapClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // The image sits inside 10 dp of padding, so a 90 dp box leaves a 70 dp image area.
            // Fit keeps the bitmap's aspect ratio inside that area. The border stays transparent
            // rather than being removed when unselected, so selecting does not change the layout.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.edit_pdf_overlay_image),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .onGloballyPositioned { coordinates ->
                        onBitmapSizeMeasured(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
                    }
                    .border(1.dp, if (selected) colors.primary else Color.Transparent, shape = RoundedCornerShape(2.dp)),
                contentScale = ContentScale.Fit
            )
            // Handles exist only while the overlay is selected: clear at top left, rotate at top
            // right and scale at bottom right.
            if (selected) {
                OverlayMenuBtn(
                    modifier = Modifier.align(Alignment.TopStart),
                    rotation = rotation,
                    iconRes = R.drawable.icon_overlay_menu_clear,
                    onOverlayMenuClick = onClearOverlayBitmapClick
                )
                OverlayMenuBtn(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .pointerInput(Unit) {
                            // Each drag step is collapsed to dx + dy, so a drag of (5, -3) sends
                            // 2, and equal up-right motion cancels to 0. Consuming the change
                            // marks it as handled for other pointer handlers.
                            detectDragGestures(onDrag = { change, dragAmount ->
                                change.consume()
                                onDetectDragGesturesRotationChange(dragAmount.x + dragAmount.y)
                            })
                        },
                    rotation = rotation,
                    iconRes = R.drawable.icon_overlay_menu_rotation,
                    onOverlayMenuClick = {}
                )
                OverlayMenuBtn(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .pointerInput(Unit) {
                            // The same dx + dy reduction is sent to the offset callback. The tap
                            // action is empty, so this handle only responds to dragging.
                            detectDragGestures(onDrag = { change, dragAmount ->
                                change.consume()
                                onDetectDragGesturesOffsetChange(dragAmount.x + dragAmount.y)
                            })
                        },
                    rotation = rotation,
                    iconRes = R.drawable.icon_overlay_menu_scale,
                    onOverlayMenuClick = {}
                )
            }
        }
    }
}

/**
 * Draws one 20 dp primary-colored circle showing iconRes. The caller's modifier comes before the
 * handle's own size, focus, background and click modifiers, so the caller's alignment and pointer
 * input wrap them.
 */
@Composable
fun OverlayMenuBtn(
    modifier: Modifier,
    rotation: Float,
    iconRes: Int,
    onOverlayMenuClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // remember keeps the same requester across recompositions, and the effect keyed on Unit
    // requests focus only once, when the handle first enters composition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // rotationZ = -rotation cancels the overlay's own rotation: with the overlay at 30 degrees the
    // handle turns by -30, so its icon appears upright.
    Box(
        modifier = modifier
            .then(
                Modifier
                    .size(20.dp)
                    .focusRequester(focusRequester)
                    .background(colors.primary, shape = CircleShape)
                    .graphicsLayer(rotationZ = -rotation)
                    .customClickable { onOverlayMenuClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon fills the circle and has a null content description, so it is treated as
        // decorative.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(iconRes),
            contentDescription = null
        )
    }
}
