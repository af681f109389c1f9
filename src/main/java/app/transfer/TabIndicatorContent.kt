/*
 * Draws the tab row's underline beneath the pager's current tab, 3 dp tall and inset by 30 dp
 * through tabIndicatorOffsetShort, in the theme's indicator color.
 */
package app.transfer

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import tabindicator.tabIndicatorOffsetShort

import app.theme.AppColors

class TabIndicatorContent(
    private val pagerState: PagerState,
    private val indicatorColors: AppColors,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.tabIndicatorOffsetShort(
                currentTabPosition = tabPositions[pagerState.currentPage],
                inset = 30.dp,
            ).height(3.dp),
            color = indicatorColors.tabIndicator,
        )
    }
}
