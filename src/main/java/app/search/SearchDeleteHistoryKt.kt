/*
 * Builds the confirm-delete UI for search history as a modal bottom sheet.
 * SearchDeleteHistoryContent lays out a message, a delete action and a cancel action in a column.
 * It takes its colors from CompositionLocals and reports taps through its two callbacks.
 * SearchDeleteHistoryDialog composes a ModalBottomSheetLayout only while show is true. It fills
 * the sheet from DeleteHistorySheetContent, passing the caller's callbacks and the shared sheet
 * state.
 */
@file:JvmName("SearchDeleteHistoryKt")

package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * Shared spacing, used both as the vertical padding of the action rows and as the sheet's top
 * corner radius.
 */
val ContentPadding = 16.dp

@Composable
fun SearchDeleteHistoryContent(
    modifier: Modifier,
    onActionClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.search_file_delete_dialog_content),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            color = CompositionLocals.localValue.current.primaryText,
            textAlign = TextAlign.Center
        )
        // Thin line between the message and the delete row; the thicker 8 dp divider below
        // separates the cancel row.
        Divider(
            modifier = Modifier.padding(vertical = 2.dp),
            color = CompositionLocals.localValue.current.divider,
            thickness = 2.dp
        )
        // Padding comes before clickable here, so only the area inside the padding reacts to taps.
        Text(
            text = stringResource(id = R.string.search_dialog_delete),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ContentPadding)
                .clickable { onActionClick() },
            color = CompositionLocals.localValue.current.actionText,
            textAlign = TextAlign.Center
        )

        Divider(
            modifier = Modifier,
            color = CompositionLocals.localValue.current.divider,
            thickness = 8.dp
        )
        // Clickable comes before padding here, so the whole padded row, padding included, reacts
        // to taps.
        Text(
            text = stringResource(id = R.string.search_dialog_cancel),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCancelClick.invoke() }
                .padding(vertical = ContentPadding),
            color = CompositionLocals.localValue.current.primaryText,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * The default state is remembered and starts Hidden; passing a caller-owned state lets the caller
 * drive the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchDeleteHistoryDialog(
    show: Boolean,
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    onActionClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // When show is false nothing is composed, so the sheet and its remembered coroutine scope
    // leave the composition.
    if (show) {
        val colors = CompositionLocals.localValue.current
        val scope = rememberCoroutineScope()
        // The sheet content is built by DeleteHistorySheetContent from the colors, scope, sheet
        // state and callbacks, then invoked with the sheet's ColumnScope as receiver; content is
        // empty, so the layout draws nothing behind the sheet.
        ModalBottomSheetLayout(
            sheetContent = {
                DeleteHistorySheetContent(
                    colors = colors,
                    scope = scope,
                    sheetState = state,
                    onDelete = onActionClick,
                    onCancel = onCancelClick
                )(this)
            },
            sheetState = state,
            sheetShape = RoundedCornerShape(topStart = ContentPadding, topEnd = ContentPadding),
            sheetBackgroundColor = colors.background,
            content = {}
        )
    }
}
