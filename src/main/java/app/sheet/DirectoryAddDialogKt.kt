/*
 * Shows a modal bottom sheet with a row of add options, a rotating one-line tip, and a cancel
 * action. The caller's visible flag drives the sheet through a remembered sheet state. Each option
 * cell is drawn by DirectoryAddItem and reports taps back through onSelect. The sheet's top handle
 * is BottomTipsView, a centred pill label with a dashed line on each side drawn by DottedLine.
 * Every exit path (option tap, tip tap, cancel, outside dismiss) calls onDismiss, and option and
 * tip taps then also call their own optional callback.
 */
@file:JvmName("DirectoryAddDialogKt")

package app.sheet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.CompositionLocals
import channel.detail.view.DashedLineCanvas
import channel.detail.view.SheetLaunchAction
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import kotlinx.coroutines.delay

/**
 * Any enabled option tap calls onDismiss first and then onSelect with that item; if onSelect is
 * null, the tap only dismisses. The same order holds for the tip text with onCancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DirectoryAddDialog(
    visible: Boolean, operationAddList: List<DirectoryAddItem>,
    onSelect: ((DirectoryAddItem) -> Unit)?,
    onDismiss: () -> Unit,
    onCancel: (() -> Unit)?
) {
    val colors = CompositionLocals.localValue.current
    val c = CompositionLocals.localValue.current
    val coroutineScope = rememberCoroutineScope()

    // The three strings are read during composition, so they follow the current locale. The list
    // size stays at three, which the rotation below depends on.
    val tips = listOf<String>(
        stringResource(R.string.quickly_save_content),
        stringResource(R.string.social_link_downloader),
        stringResource(R.string.download_multiple_files)
    )

    val index = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the loop starts once when the dialog enters composition and runs until it
    // leaves, even while the sheet is hidden.
    LaunchedEffect(Unit) {
        while (true) {
            delay(3000)
            // The modulo keeps the index in 0..2. For example, after three ticks (9 s) it goes 0 →
            // 1 → 2 → 0.
            index.intValue = (index.intValue + 1) % tips.size
        }
    }


    // Skipping the partial state means show() goes straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Restarts whenever visible changes, so each toggle animates the sheet open or closed.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    // The sheet is composed only while the state reports it visible, so it leaves composition once
    // a hide finishes.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = remember(coroutineScope, sheetState, onDismiss) {
                // Remembered on its three inputs, so a new dismiss action is built only when the
                // scope, state or callback changes.
                SheetLaunchAction(coroutineScope, sheetState, onDismiss, 7)
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp,
            ),
            containerColor = (c.k),
            dragHandle = { BottomTipsView() },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(c.k)
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.select_file_tips_operation),
                        modifier = Modifier.fillMaxWidth(),
                        color = c.t,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(20.dp))
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Keys are the label resource ids, so LazyRow requires them to be unique
                        // in operationAddList; a duplicate id throws.
                        itemsIndexed(operationAddList, key = { _, item -> item.labelResId }) { _, item ->
                            DirectoryAddItem(item = item) {
                                onDismiss()
                                onSelect?.invoke(item)
                            }
                        }
                    }
                    // The tip text swaps every three seconds as index changes.
                    Spacer(Modifier.height(20.dp))
                    // The rotating tip (index above) opens the bot that saves content from links (onCancel).
                    Text(
                        text = tips[index.intValue],
                        modifier = Modifier.clickable { onDismiss(); onCancel?.invoke() },
                        color = c.t,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.height(20.dp))
                    // The fixed 60×20 dp size is also the tap area for cancel, which only
                    // dismisses.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .size(60.dp, 20.dp)
                            .clickable(onClick = onDismiss),
                        color = c.t,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.height(10.dp))
                }
            },
        )

    }
}

/**
 * Draws one option as an icon above its label. The isEnable flag decides clickability, opacity and
 * label colour together.
 */
@Composable
fun DirectoryAddItem(item: DirectoryAddItem, onClick: () -> Unit) {
    val colors = CompositionLocals.localValue.current
    val textColor = if (item.isEnable) colors.r else colors.h0
    // Applied to the whole column, so a disabled option's label is dimmed as well as its icon.
    val imageAlpha = if (item.isEnable) 1f else 0.5f
    val horizontalAlignment = Alignment.CenterHorizontally
    val verticalArrangement = Arrangement.Top
    // clickable comes before padding, so the padded area also takes taps. A disabled item gets a
    // plain Modifier and ignores taps.
    Column(
        modifier = Modifier
            .then(
                if (item.isEnable) Modifier.clickable(onClick = onClick) else Modifier
            )
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .alpha(imageAlpha),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // The icon fills the cell width minus 20 dp on each side, so its size follows the width
        // LazyRow gives the cell.
        Image(
            painter = painterResource(id = item.iconResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp) // 自定义内边距
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(id = item.labelResId),
            color = textColor,
            fontSize = 12.sp
        )
    }
}

/**
 * Replaces the default drag handle of the sheet. It is a centred pill with a shield-style icon and
 * a short tip, flanked by dashed lines.
 */
@Composable
fun BottomTipsView() {
    val colors = CompositionLocals.localValue.current

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Weight 1 on both lines splits the width left over by the pill equally, which keeps the
        // pill centred. Reusing the same modifier value is fine because modifiers are immutable.
        val modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically).height(10.dp)
        DottedLine(modifier)

        // RoundedCornerShape(50) rounds corners by 50 percent of the size, giving the pill fully
        // round ends.
        Row(
            modifier = Modifier
                .background(colors.D, RoundedCornerShape(50))
                .wrapContentWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_bottomsheet_protect),
                contentDescription = stringResource(id = R.string.main_home_bottom_sheet_protect_icon),
                modifier = Modifier.size(14.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            val contets=stringResource(R.string.select_file_tips_2)
            Text(
                text = contets,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colors.u,
                fontSize = 10.sp
            )
        }
        DottedLine(modifier)
    }
}

/**
 * The draw lambda is remembered on the colour set, so it is rebuilt only when those theme values
 * change.
 */
@Composable
fun DottedLine(modifier: Modifier) {
    val colors = CompositionLocals.localValue.current
    Canvas(
        modifier = modifier,
        onDraw = remember(colors) { DashedLineCanvas(colors,2) }
    )
}
