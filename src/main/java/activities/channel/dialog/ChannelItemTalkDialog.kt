/*
 * Shows a modal bottom sheet that lists DirectoryAddItem entries as tappable rows, followed by a
 * cancel row. ChannelItemTalkDialog drives the sheet state from the visible flag through
 * SheetVisibilityEffect. It composes ModalBottomSheet only while that state reports visible, and
 * fills it through SheetContentLambda, which renders BottomSheetContent. Every tap reaches the
 * single onActionClick callback, and a null item and label mean cancel.
 */
package activities.channel.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.modifier.onClickAction
import app.theme.CompositionLocals
import channel.detail.view.SheetHideLauncher
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

@Composable
fun BottomSheetContent(
    modifier: Modifier,
    onActionClick: (item: DirectoryAddItem?, label: String?) -> Unit,
    list: List<DirectoryAddItem>,
    selectedId: Int?
) {
    // The theme is read once and supplies the row backgrounds and the text colour.
    val theme = CompositionLocals.localValue.current

    Column(modifier = modifier) {
        // A centred 40 by 4 dp gray pill drawn above the rows.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = 40.dp, height = 4.dp)
                .background(Color.Gray, CircleShape)
        )
        Spacer(modifier = Modifier.height(16.dp))

        list.forEach { item ->
            val label = stringResource(item.labelResId)
            var background = theme.itemBackground
            // Selection is matched against labelResId, not against a position. If selectedId
            // equals the second item's labelResId, only that row turns secondaryBackground, and
            // any other item sharing that resource id is highlighted too. A null or unmatched
            // selectedId highlights nothing.
            if (selectedId != null && item.labelResId == selectedId) {
                background = theme.secondaryBackground
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(background)
                    .onClickAction { onActionClick(item, label) },
                contentAlignment = Alignment.Center
            ) {
                Text(text = label, color = theme.primaryText, fontSize = 16.sp)
            }
        }

        // The plain 8 dp gap and then an 8 dp band in secondaryBackground separate the cancel row
        // from the items.
        SpacerChannel(Modifier.height(8.dp).fillMaxWidth())
        SpacerChannel(
            Modifier
                .height(8.dp)
                .fillMaxWidth()
                .background(theme.secondaryBackground)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .onClickAction { onActionClick(null, null) },
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.cancel), color = theme.primaryText, fontSize = 16.sp)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelItemTalkDialog(
    visible: Boolean,
    onActionClick: (item: DirectoryAddItem?, label: String?) -> Unit,
    onDismissRequest: () -> Unit,
    list: List<DirectoryAddItem>,
    actionId: Int? = null
) {
    // This composition-bound scope is handed to SheetHideLauncher along with the sheet state.
    val coroutineScope = rememberCoroutineScope()

    // With skipPartiallyExpanded set, the sheet has no half-open stop between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val theme = CompositionLocals.localValue.current

    // Starts at -1 and survives recomposition through remember; in this function it is only handed
    // to SheetHideLauncher.
    val selectedIndex = remember { mutableIntStateOf(-1) }

    // Keyed on visible, so each change of the flag cancels any running show or hide and starts the
    // opposite one.
    LaunchedEffect(visible) {
        SheetVisibilityEffect(visible, sheetState).perform()
    }

    // Gated on sheetState.isVisible rather than visible, so the sheet leaves the composition only
    // once the state itself reports hidden, not as soon as the flag turns false.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = { SheetHideLauncher(coroutineScope, sheetState, onDismissRequest, selectedIndex, 0)() },
            sheetState = sheetState,
            shape = RoundedCornerShape(8.dp),
            containerColor = theme.sheetBackground,
            dragHandle = { ChannelTalkLambdas.talkLambda.invoke(currentComposer, 0) }
        ) {
            // Runs the ColumnScope extension invoke inside the sheet's column, with actionId as
            // the highlighted id.
            SheetContentLambda(onActionClick, list, actionId).run { invoke() }
        }
    }
}
