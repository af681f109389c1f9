/*
 * Draws the upload task list in Compose, with a modal bottom sheet for actions on one task. Each
 * row shows the file name, sent and total bytes, speed, a status label and a progress bar, with
 * colours picked from the upload status. The screen collects the view model's UI state and keeps a
 * selected-item holder and a sheet state that starts hidden. It hands the same holder, coroutine
 * scope and sheet state to both the sheet content and the list content, so both work on one shared
 * selection.
 */
package app.taskupload.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.UploadStatus

import com.cloud.sophon.android.android.R

/**
 * Each button runs its own callback first and onDismiss second, so the action starts before
 * dismissal is requested. The first, second and third callbacks belong to the retry, cancel and
 * delete labels, in that order.
 */
@Composable
fun PopupContent(
    item: TaskUploadListViewItem, onDismiss: () -> Unit, onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The file name is inserted as it is, and no maxLines is set, so a long name wraps here.
        Text(text = "Choose Action for ${item.fileName}", style = MaterialTheme.typography.h6)
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = {
                onFirstAction()
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            content = { Text(stringResource(R.string.retry)) }
        )
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = {
                onSecondAction()
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            content = { Text(stringResource(R.string.cancel)) }
        )
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = {
                onThirdAction()
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            content = { Text(stringResource(R.string.operation_delete)) }
        )
    }
}


/**
 * The row height is fixed at 100dp. Because clickable comes after padding, the tap area is the row
 * minus its 8dp inset.
 */
@Composable
fun TaskUploadListItem(item: TaskUploadListViewItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(8.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the text column take all the width left in the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long names are cut to one line with an ellipsis so the text fits the fixed row
            // height.
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.body1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = "${item.formattedBytesSentTotal} / ${item.formattedContentLength}",
                style = MaterialTheme.typography.body2,
                color = Color.Gray
            )
            Text(
                text = "Speed: ${item.formattedSpeed}",
                style = MaterialTheme.typography.caption,
                color = Color.Gray
            )
            // The label shows the raw enum constant name, and any status outside the four listed
            // falls back to black.
            Text(
                text = "Status: ${item.uploadStatus.name}",
                style = MaterialTheme.typography.caption,
                color = when(item.uploadStatus){
                    UploadStatus.IN_PROGRESS -> Color.Blue
                    UploadStatus.COMPLETED -> Color.Green
                    UploadStatus.FAILED -> Color.Red
                    UploadStatus.PAUSE -> Color.Gray
                    else -> Color.Black
                }
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Progress is a fraction from 0 (empty) to 1 (full). The bar uses fewer colours than
            // the label, so failed and paused both draw gray. Clipping 4dp corners on an 8dp-high
            // bar rounds the ends fully.
            LinearProgressIndicator(
                progress = item.progress,
                modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
                color = when(item.uploadStatus){
                    UploadStatus.IN_PROGRESS -> Color.Blue
                    UploadStatus.COMPLETED -> Color.Green
                    else -> Color.Gray
                }
            )
        }
    }
}

/**
 * The opt-in covers the Material modal bottom sheet and pull-refresh APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TaskUploadListScreen(viewModel: UploadListViewModel) {
    // The screen recomposes whenever uiState emits a new value.
    val state = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Remembered so the chosen item survives recomposition; null means no item is chosen.
    val selectedItem = remember { mutableStateOf<TaskUploadListViewItem?>(null) }
    // 下拉刷新
    val isRefreshing = remember { mutableStateOf(false) }
    // Each pull sends the view model a new ViewIntent built with its default arguments.
    val onRefresh = { viewModel.handleIntent(ViewIntent()) }
    // The indicator is given isRefreshing.value at each recomposition, so it changes only when
    // that state is written.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh)


    // The list is the layout's body, so the sheet appears over it when shown.
    ModalBottomSheetLayout(
        sheetContent = { TaskUploadListSheetContent(selectedItem, coroutineScope, sheetState, viewModel) },
        sheetState = sheetState
    ) {
        TaskUploadListScreenContent(pullRefreshState, state, coroutineScope, sheetState, isRefreshing, selectedItem)
    }

}
