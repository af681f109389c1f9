/*
 * Draws an operation panel: a shadowed box holding a one-row grid with one equal-width column per
 * option, each shown as a FilterBarButton. The caller owns both the selection and the reaction to
 * taps. selectedIndex is read while composing, so when the caller changes it the highlight moves
 * on recomposition. A tap only passes the tapped option to onOptionClick and never writes
 * selectedIndex itself. Since GridCells.Fixed requires a positive count, options must not be
 * empty.
 */
package channel.detail.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * 构建网格项的内容
 * @param selectedIndex 当前选中的索引
 * @param options 选项列表
 * @param onOptionClick 点击回调
 * @param colors 颜色配置
 */
class ChannelOperationGridContent(
    private val selectedIndex: MutableIntState,
    private val options: List<ChannelDetailOperateData>,
    private val onOptionClick: (ChannelDetailOperateData) -> Unit,
    private val colors: AppColors,
) {

    /**
     * 构建网格项的内容
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // 操作面板
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 12.dp, shape = MaterialTheme.shapes.extraSmall, clip = false)
                .background(colors.surfaceBackground)
                .padding(0.dp),
            contentAlignment = Alignment.TopStart) {
            // 操作选项
            LazyVerticalGrid(
                columns = GridCells.Fixed(options.size),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The highlight is chosen by position, not by option equality: with three options
                // and selectedIndex 1, only the second button gets izSelected. The click hands
                // over the option object rather than its index, so the caller must map it back if
                // it wants to update selectedIndex.
                itemsIndexed(options) { index, option ->
                    // 筛选栏按钮
                    FilterBarButton(
                        izSelected = index == selectedIndex.intValue,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOptionClick(option) },
                        text = option.icon,
                        icon = R.drawable.ic_arrow_down,
                        activeColor = colors.primary)
                }
            }
        }
    }
}
