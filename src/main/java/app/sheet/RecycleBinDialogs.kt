/*
 * Shows a bottom sheet of recycle-bin operations. It has one row for each RecycleBinOperationType
 * constant and a cancel row under a divider. DeleteSheet drives a ModalBottomSheet from a visible
 * flag: a LaunchedEffect runs show or hide, and the sheet is composed only while its state reports
 * visible. DeleteDialogContent lays out a centred message, the operation rows built with
 * DialogItem, and the cancel row. Row and cancel taps go straight to the caller's callbacks.
 * Dismissing by drag or outside tap hides the sheet and then calls onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalAppColors

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType

import kotlinx.coroutines.launch

/**
 * Shared vertical padding for the operation list and the cancel row, so both keep the same
 * spacing.
 */
val dialogPadding = 16.dp

@Composable
fun DeleteDialogContent(
    modifier: Modifier,
    onItemClicked: (type: RecycleBinOperationType) -> Unit,
    onCancelClick: () -> Unit,
) {
    val appColors = LocalAppColors.current
    // entries holds every constant in declaration order, so adding a constant adds a row with no
    // change here.
    val types = RecycleBinOperationType.entries

    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.recycle_bin_dialog_content),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 15.dp),
            color = appColors.textPrimary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dialogPadding),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            items(types) {
                // Each row hands back its own entry, and the enum's title is read as a string
                // resource.
                DialogItem(stringResource(it.title), appColors.textPrimary) { onItemClicked(it) }
            }
        }
        Divider(
            modifier = Modifier,
            color = appColors.dividerColor,
            thickness = 8.dp,
        )
        // The modifier is clickable before it is padded, so the padded area also takes taps. This
        // row only calls onCancelClick, so closing the sheet is left to the caller changing
        // visible.
        Text(
            text = stringResource(R.string.search_dialog_cancel),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCancelClick() }
                .padding(vertical = dialogPadding),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = appColors.accentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                letterSpacing = 0.16.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * A full-width tappable row with centred text. The text's 10dp vertical padding sits inside the
 * click area.
 */
@Composable
fun DialogItem(text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                letterSpacing = 0.16.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
fun DeleteSheet(
    visible: Boolean,
    onItemClicked: (type: RecycleBinOperationType) -> Unit = {},
    onCancelClick: () -> Unit = {},
    onHidden: () -> Unit = {},
) {
    val appColors = LocalAppColors.current
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, show() goes straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keep the sheet in step with the requested visibility.
    LaunchedEffect(visible) {
        // The effect restarts on each change of visible. show and hide suspend while the sheet
        // animates.
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    when {
        // The sheet leaves the composition once the state stops reporting visible, for example
        // after hide() finishes.
        sheetState.isVisible -> ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // Awaiting hide before onHidden makes the callback run after the sheet has
                    // closed. onHidden is called only on this dismiss path, not when visible turns
                    // false.
                    sheetState.hide()
                    onHidden.invoke()
                }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(8.dp),
            containerColor = appColors.sheetBackground,
            content = {
                DeleteDialogContent(
                    modifier = Modifier,
                    onItemClicked = onItemClicked,
                    onCancelClick = onCancelClick,
                )
            },
            dragHandle = {},
        )
    }
}
