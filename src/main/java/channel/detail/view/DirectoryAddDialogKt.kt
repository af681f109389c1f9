/*
 * Renders a bottom sheet with a row of add options and a footer tip.
 * DetailChannelDirectoryAddDialog drives the sheet from the visible flag. It gives each list entry
 * an equal-width DirectoryAddItem slot and reports the tapped position through onItemSelected
 * before calling onDismiss. BottomTipsView ends the sheet with a rounded pill of icon and text
 * between two DottedLine canvases. Every color comes from localColors.current.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:JvmName("DirectoryAddDialogKt")

package channel.detail.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.localColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import kotlinx.coroutines.launch

/**
 * Shows one option as an icon over its label; when isEnable is false the item ignores taps and is
 * dimmed twice, by the disabled text color and by half alpha on the whole column.
 */
@Composable
fun DirectoryAddItem(item: DirectoryAddItem, onClick: () -> Unit) {
    val themeColors = localColors.current
    val itemColors = if (item.isEnable) themeColors.primaryTextColor else themeColors.disabledTextColor
    val itemAlpha = if (item.isEnable) 1f else 0.5f
    // Clickable sits before padding in the chain, so the tap area includes the vertical padding.
    val itemClickModifier = if (item.isEnable) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier = itemClickModifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .alpha(itemAlpha),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(item.iconResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(item.labelResId),
            color = itemColors,
            fontSize = 12.sp
        )
    }
}

/**
 * The order of operationAddList defines the index passed to onItemSelected; tapping the third
 * entry reports 2.
 */
@Composable
fun DetailChannelDirectoryAddDialog(
    visible: Boolean,
    operationAddList: List<DirectoryAddItem>,
    onItemSelected: ((index: Int) -> Unit)?,
    onDismiss: () -> Unit
) {
    val colors = localColors.current
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partial state makes show() open the sheet straight to full expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on visible, so each change of the flag restarts the effect and animates the sheet in
    // or out; this effect is the only place that opens it.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    // isVisible stays true until the hide animation finishes, so the sheet leaves composition only
    // once it is fully closed.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // Hiding is awaited before onDismiss, so after a swipe or outside tap the
                    // caller hears of it only once the sheet has closed.
                    sheetState.hide()
                    onDismiss()
                }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = colors.sheetBackgroundColor,
            dragHandle = {},
            content = {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Each entry gets weight 1f, so n entries split the width evenly; with four
                    // entries each takes a quarter.
                    operationAddList.forEachIndexed { index, item ->
                        Box(modifier = Modifier.weight(1f)) {
                            // Nothing here hides the sheet; it closes only when visible becomes
                            // false and the effect above runs hide(). If onItemSelected is null,
                            // only onDismiss fires.
                            DirectoryAddItem(item = item, onClick = {
                                onItemSelected?.invoke(index)
                                onDismiss()
                            })
                        }
                    }
                }
                BottomTipsView()
            }
        )
    }
}

/**
 * Draws a dashed line across the full width of its canvas, 2 px thick, with 4 px dashes and 6 px
 * gaps.
 */
@Composable
fun DottedLine(modifier: Modifier) {
    val colors = localColors.current
    Canvas(modifier) {
        // Both ends use y = 0, so the line sits on the top edge of the given height, not its
        // middle.
        drawLine(
            color = colors.dottedLineColor,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 6f), 0f)
        )
    }
}

/**
 * The two dotted lines share weight 1f, so they split the space left beside the pill equally and
 * keep the pill centered.
 */
@Composable
fun BottomTipsView() {
    val colors = localColors.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左侧虚线
        DottedLine(
            Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .height(10.dp)
        )
        // 中间文字和图标
        Row(
            modifier = Modifier
                .background(colors.tipsBackgroundColor, RoundedCornerShape(50))
                .wrapContentWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.icon_bottomsheet_protect),
                contentDescription = stringResource(R.string.main_home_bottom_sheet_protect_icon),
                modifier = Modifier.size(14.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.select_file_tips_2),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colors.tipsTextColor,
                fontSize = 10.sp
            )
        }
        // 右侧虚线
        DottedLine(
            Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .height(10.dp)
        )
    }
}
