/*
 * Lays out a draggable 56 dp round transfer button over the whole screen. The box's constraints
 * give the furthest x and y the button may reach. Two remembered float states hold its offset in
 * pixels, drag gestures move it within those bounds, and a tap goes to onClick.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import kotlin.math.roundToInt

/**
 * The floating entry of the file transfers: a round button with the transfer icon, at the bottom
 * end at first. It can be dragged within the screen, 80dp clear of the top and the bottom, and a
 * tap calls [onClick] (the home tab opens the transfer manager).
 */
@Composable
fun FileTaskCenterEntrance(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button's fill is the theme's surface colour from the app's colour local.
    val colors = LocalAppColors.current
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val sizePx = with(density) { 56.dp.toPx() }
        val margin = with(density) { 80.dp.toPx() }
        // Bounds are in pixels: x runs from 0 to the width minus the button, and y keeps 80 dp
        // clear at the top and the bottom. At density 2 on a 1080 by 2000 px box, sizePx is 112
        // and margin 160, giving maxX 968 and maxY 1728. maxOf keeps maxY at least margin on
        // screens too short for both gaps.
        val maxX = maxOf(0f, constraints.maxWidth - sizePx)
        val maxY = maxOf(margin, constraints.maxHeight - sizePx - margin)
        // Keyed on the bounds, so a change of box size resets the button to its start: 16 dp in
        // from the right edge (936 px in the example above) and at maxY.
        val x = remember(maxX) { mutableFloatStateOf(maxOf(0f, maxX - with(density) { 16.dp.toPx() })) }
        val y = remember(maxY) { mutableFloatStateOf(maxY) }
        Box(
            modifier = modifier
                .offset { IntOffset(x.floatValue.roundToInt(), y.floatValue.roundToInt()) }
                .size(56.dp)
                .clip(CircleShape)
                .background(colors.surface)
                .pointerInput(maxX, maxY) {
                    // Keyed on maxX and maxY, so the gesture restarts with new bounds. Each drag
                    // step is consumed, added to the offset, then clamped by coerceIn, so the
                    // button never leaves the allowed area.
                    detectDragGestures { change, drag ->
                        change.consume()
                        x.floatValue = (x.floatValue + drag.x).coerceIn(0f, maxX)
                        y.floatValue = (y.floatValue + drag.y).coerceIn(margin, maxY)
                    }
                }
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_transfer),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
        }
    }
}
