/*
 * Provides a modifier for a tab indicator narrower than its tab: a fixed-width bar centered under
 * the selected tab, whose position animates when the selected tab changes.
 */
package tabindicator

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

private val tabIndicatorTweenFirst: FiniteAnimationSpec<Float> = tween(250, 0, FastOutSlowInEasing)
private val tabIndicatorTweenSecond: FiniteAnimationSpec<Float> = tween(250, 0, FastOutSlowInEasing)

/**
 * The bar's left edge is the tab's left plus half the leftover width. With left 100 dp, width 80
 * dp and inset 20 dp, it lands at 130 dp, so the bar spans 130 to 150 dp around the tab's center
 * at 140 dp.
 */
fun Modifier.Companion.tabIndicatorOffsetShort(currentTabPosition: TabPosition, inset: Dp): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffsetShort"
        value = currentTabPosition
    },
    factory = {
        val tabLeft = currentTabPosition.left
        val tabWidth = currentTabPosition.width
        val targetValue = tabLeft + ((tabWidth - inset) / 2)
        val state = animateDpAsState(
            targetValue = targetValue
        )
        Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset {
                // The animated value is read inside the offset lambda, so it is applied at
                // placement. fillMaxWidth with wrapContentSize(BottomStart) pins the bar to the
                // bottom start before this shift.
                IntOffset(state.value.roundToPx(), 0)
            }
            .width(inset)
    }
)
