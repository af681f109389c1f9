/*
 * Shows directory operations as a grid that slides up and fades in while visible is true, and
 * slides down and fades out otherwise. DirectoryOperationDialog cuts the list into rows of five
 * OperationItem cells, each an icon over a label. Tapping an enabled cell stores its flat position
 * in selectIndex and then hands the item to onSelect. Disabled cells are dimmed and ignore taps.
 */
@file:JvmName("DirectoryOperationDialogKt")

package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalCompositionLocal
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem

/**
 * 目录操作对话框
 */
@Composable
fun DirectoryOperationDialog(
    visible: Boolean,
    operationList: List<DirectoryOperationItem>,
    selectable: Boolean,
    modifier: Modifier,
    onSelect: (DirectoryOperationItem) -> Unit
) {
    val compositionLocal = LocalCompositionLocal.current

    // 记录最近点击的操作项下标
    val selectIndex = remember {
        // Starts at 0 before any tap. Only enabled cells carry a click handler, so only their
        // positions are written here.
        mutableIntStateOf(0)
    }

    // { it } is the content's full height, so the grid enters from just below its own bounds and
    // leaves toward the same place.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .fillMaxWidth(),
        enter = slideInVertically(
            initialOffsetY = { it },
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { it }
        ) + fadeOut()
    ) {
        // Navigation bar insets apply only when selectable is true. The background still shows
        // when operationList is empty and no rows are drawn.
        Column(
            modifier = Modifier
                .then(if (selectable) Modifier.navigationBarsPadding() else Modifier)
                .background(compositionLocal.pressColor),
        ) {
            // 12 items give rows of 5, 5 and 2, and the last row is not padded.
            operationList.chunked(5).forEachIndexed { index, pair ->
                Row {
                    pair.forEachIndexed { i, item ->
                        OperationItem(item = item) {
                            // Row 1, column 2 gives 1 * 5 + 2 = 7, the item's index in
                            // operationList.
                            selectIndex.intValue = index * 5 + i
                            if (item.isEnable) onSelect(item)
                        }
                    }
                }
            }
        }
    }
}


/**
 * 操作项
 */
@Composable
fun OperationItem(
    item: DirectoryOperationItem,
    onClick: () -> Unit
) {
    val compositionLocal = LocalCompositionLocal.current

    val textColor = if (item.isEnable) compositionLocal.enabledTextColor else compositionLocal.disabledTextColor
    // Half opacity applies to the whole cell, icon included, on top of the disabled text color.
    val alpha = if (item.isEnable) 1f else 0.5f

    // 仅可用的操作项响应点击
    val clickModifier = if (item.isEnable) Modifier.clickable { onClick() } else Modifier

    Column(
        modifier = clickModifier
            .padding(8.dp)
            .alpha(alpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = item.iconResId),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = item.labelResId),
            color = textColor,
            fontSize = 12.sp
        )
    }
}
