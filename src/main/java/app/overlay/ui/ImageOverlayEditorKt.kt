/*
 * Shows an overlay image loaded from a file path as an editable layer that can be dragged, scaled,
 * rotated and tapped to reveal a menu of three corner buttons. All editing state lives in
 * remembered Compose states inside drawOverlayEditor. Gesture handlers and layout callbacks
 * receive those states, and two keyed effects rerun the position updates when offset, scale,
 * rotation or measured size change. Each recomposition decodes the bitmap again, sizes the box to
 * the bitmap's pixel size and recomputes the drag bounds from the current scale.
 */
@file:JvmName("ImageOverlayEditorKt")

package app.overlay.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.OverlayStatusItem

/**
 * The drag bounds are derived from the area that starts at initialOffsetX, initialOffsetY and
 * spans maxWidthPx by maxHeightPx. Edits go out through onUpdateOverlayStatusItemCallback, and the
 * clear button calls onClearOverlayBitmapClick.
 */
@Composable
fun drawOverlayEditor(
    maxWidthPx: Float,
    maxHeightPx: Float,
    initialOffsetX: Float,
    initialOffsetY: Float,
    overlayBean: OverlayStatusItem,
    onUpdateOverlayStatusItemCallback: (OverlayStatusItem) -> Unit,
    onClearOverlayBitmapClick: () -> Unit
) {
    val context = LocalContext.current
    val colors = LocalColors.current

    // This is seeded once from overlayBean. Because remember has no key, a different overlayBean
    // passed on a later recomposition does not replace it.
    val editingOverlay = remember { mutableStateOf(overlayBean) }
    val vMaxWidth = remember { mutableFloatStateOf(0f) }
    val vMaxHeight = remember { mutableFloatStateOf(0f) }
    val vLoadWidth = remember { mutableFloatStateOf(0f) }
    val vLoadHeight = remember { mutableFloatStateOf(0f) }
    val vAddWidth = remember { mutableFloatStateOf(0f) }
    val vAddHeight = remember { mutableFloatStateOf(0f) }
    val vW = remember { mutableFloatStateOf(0f) }
    val vH = remember { mutableFloatStateOf(0f) }
    // Scale starts at 1, since it multiplies the loaded size and the bounds and divides it back
    // out for the box size.
    val vScale = remember { mutableFloatStateOf(1f) }
    val vRotation = remember { mutableFloatStateOf(0f) }
    // With vIsShow false and vAlpha true, the overlay starts fully opaque.
    val vIsShow = remember { mutableStateOf(false) }
    val vAlpha = remember { mutableStateOf(true) }
    val vMinX = remember { mutableFloatStateOf(0f) }
    val vMaxX = remember { mutableFloatStateOf(0f) }
    val vMinY = remember { mutableFloatStateOf(0f) }
    val vMaxY = remember { mutableFloatStateOf(0f) }

    val density = context.resources.displayMetrics.density
    // This is the 8dp image padding converted to pixels. For example, a density of 2.75 gives 22
    // px.
    val overlayEdgeSize = 8 * density

    // Any change to the added offset, scale or rotation cancels the running update and starts a
    // new one.
    LaunchedEffect(vAddWidth.floatValue, vAddHeight.floatValue, vScale.floatValue, vRotation.floatValue) {
        VPositionUpdate(initialOffsetX, initialOffsetY, onUpdateOverlayStatusItemCallback, editingOverlay, vW, vH, vScale, vRotation)
    }
    // This reruns only when the measured maximum width or height changes, so new measurements feed
    // back into the position and visibility states.
    LaunchedEffect(vMaxWidth.floatValue, vMaxHeight.floatValue) {
        PositionUpdate(initialOffsetX, initialOffsetY, onUpdateOverlayStatusItemCallback, vIsShow, vMaxX, vAddWidth, vMaxY, vAddHeight, vW, editingOverlay, vH, vAlpha, vLoadWidth, vLoadHeight)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Blue), contentAlignment = Alignment.TopStart) {
        // Decoding happens on every recomposition of this Box. If decodeFile returns null, nothing
        // is drawn and the drag bounds below keep their previous values.
        val currentBitmap = BitmapFactory.decodeFile(editingOverlay.value?.getOverlayPath())
        if (currentBitmap != null) {
            // The scale is multiplied in here and divided out again in the size modifier, so the
            // layout size stays the unscaled bitmap size. For example, 300 px at scale 1.5 gives
            // 450, and 450 / 1.5 / density 2 gives 150dp, which is 300 px.
            vLoadWidth.floatValue = currentBitmap.width * vScale.floatValue
            vLoadHeight.floatValue = currentBitmap.height * vScale.floatValue
            // pointerInput comes before graphicsLayer, so dragging is hit-tested on the
            // untransformed box, while scale and rotation apply only to what is drawn after it. An
            // alpha of 0 hides the overlay but still leaves it laid out and tappable.
            val menuShowModifier = Modifier
                .alpha(if (vAlpha.value) 1f else 0f)
                .offset { createEditorOffsetForInsets(vAddWidth, vAddHeight, 1) }
                .size(Dp(vLoadWidth.floatValue / vScale.floatValue / context.resources.displayMetrics.density), Dp(vLoadHeight.floatValue / vScale.floatValue / context.resources.displayMetrics.density))
                .pointerInput(Unit) { detectOverlayDrag(vAddWidth, vMinX, vMaxX, vAddHeight, vMinY, vMaxY, editingOverlay) }
                .graphicsLayer(scaleX = vScale.floatValue, scaleY = vScale.floatValue, rotationZ = vRotation.floatValue)
                .onGloballyPositioned { ClickHandlerLambda(overlayEdgeSize, vMaxWidth, vMaxHeight, vMinX, vMaxX, vW, vMinY, vMaxY, vH) }
                .noRippleClickable { toggleOverlayMenu(onUpdateOverlayStatusItemCallback, editingOverlay) }

            Box(modifier = menuShowModifier) {
                // The border switches to the accent color only while the menu is shown. A border
                // does not change the layout, so the image does not shift.
                val showOverlay = editingOverlay.value.isShowOverlayMenu()
                Image(
                    bitmap = currentBitmap.asImageBitmap(),
                    contentDescription = stringResource(id = R.string.edit_pdf_overlay_image),
                    modifier = Modifier.fillMaxSize()
                        .padding(8.dp)
                        .onGloballyPositioned { OverlayPositionCallback(7) }
                        .border(BorderStroke(1.dp, if (showOverlay) colors.accent else Color.Transparent), RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.Fit
                )

                // The buttons sit inside the graphicsLayer, so they scale and rotate with the
                // image.
                if (editingOverlay.value.isShowOverlayMenu()) {
                    val menuModifier = Modifier.align(Alignment.TopStart).size(16.dp)
                    OverlayMenuBtn(modifier = menuModifier, rotation = vRotation.floatValue, imageRes = R.drawable.icon_overlay_menu_clear) {
                        RunAction(4, onClearOverlayBitmapClick)
                    }

                    val rotModifier = Modifier.align(Alignment.TopEnd).size(16.dp)
                    // The rotation handle has its own pointerInput, which receives vRotation, so
                    // dragging it changes the angle and restarts the first effect.
                    OverlayMenuBtn(modifier = rotModifier.pointerInput(Unit) { detectOverlayRotation(vRotation) }, rotation = vRotation.floatValue, imageRes = R.drawable.icon_overlay_menu_rotation) {
                        ActionDispatcher(8)
                    }

                    val scaleModifier = Modifier.align(Alignment.BottomEnd).size(16.dp)
                    OverlayMenuBtn(modifier = scaleModifier.pointerInput(Unit) { detectOverlayScale(vScale, vW, vMinX, vMaxX, vH, vMinY, vMaxY) }, rotation = vRotation.floatValue, imageRes = R.drawable.icon_overlay_menu_scale) {
                        ActionDispatcher(9)
                    }
                }
            }
            // Bounds used when dragging the overlay, based on its measured size and scale
            vMinX.floatValue = initialOffsetX - (vMaxWidth.floatValue / 2f) * vScale.floatValue
            // For example, with offset 100, area width 1000, measured width 200 and scale 1.5,
            // half the scaled width is 150, which gives a minimum of -50 and a maximum of 950.
            vMaxX.floatValue = (initialOffsetX + maxWidthPx) - (vMaxWidth.floatValue / 2f) * vScale.floatValue
            vMinY.floatValue = initialOffsetY - (vMaxHeight.floatValue / 2f) * vScale.floatValue
            vMaxY.floatValue = (initialOffsetY + maxHeightPx) - (vMaxHeight.floatValue / 2f) * vScale.floatValue
        }
    }
}
