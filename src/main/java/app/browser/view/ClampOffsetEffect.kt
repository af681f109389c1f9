/*
 * While open, a panel whose offset lies in the right half of the container is pulled left so its
 * right edge stays 20 dp inside the container. When closed, both states return to their resting
 * values.
 */
package app.browser.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Clamps the offset while open; otherwise resets offset and anchor. */
internal suspend fun ClampOffsetEffect(
    containerWidth: Float,
    itemWidth: Float,
    restOffset: Float,
    restAnchor: Float,
    density: Density,
    isOpen: State<Boolean>,
    offsetX: MutableState<Float>,
    anchorOffset: MutableState<Float>,
){
   val target = containerWidth
    if (isOpen.value) {
        // Right side: keep panel visible
        if (offsetX.value > target / 2) {
            // Example: width 1000 px, item 200 px, 20 dp as 50 px. An offset of 850 gives 1050 >
            // 950, so the offset becomes 750.
            if (offsetX.value + itemWidth > target - with(density) { 20.dp.toPx() }) {
                offsetX.value = target - itemWidth - with(density) { 20.dp.toPx() }
            }
        }
    } else {
        offsetX.value = restOffset
        anchorOffset.value = restAnchor
    }
}
