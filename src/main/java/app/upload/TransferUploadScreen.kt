/*
 * Renders the upload transfer list. TransferUploadScreen reads the view model's state and shows
 * either a full-screen empty state or UploadList. UploadList flattens the grouped items and splits
 * them into an unfinished section and a completed section, each with a header and one FileItemRow
 * per item. A row draws a thumbnail, the name, sizes, speed, a progress bar and an action button,
 * all chosen from the item's UploadStatus. Nothing here changes state: rows and headers only raise
 * callbacks, which UploadList turns into intents for viewModel.handleIntent, and a long press
 * opens a dialog whose confirm action sends a delete intent.
 */
package app.upload

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.UploadErrorResponseType
import com.cloud.sophon.android.models.enums.UploadStatus
import app.compose.MelmeLorAction
import app.ui.base.FullScreenError
import app.ui.base.GlideNetworkWithTaskUploadListViewItem
import app.theme.LocalColorsProvider

/**
 * Header for the completed section: a caption built from count, and a single broom icon button
 * that calls onClearAllClick.
 */
@Composable
fun FileGroupHeaderComplete(onClearAllClick: () -> Unit, count: Long) {
    val colors = LocalColorsProvider.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
        verticalAlignment =Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // count is passed as a format argument, so the caption text and its placeholder come from
        // the string resource.
        Text(stringResource(R.string.upload_transfer_complete,count), style = MaterialTheme.typography.bodySmall.copy(color = colors.secondaryText))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement =  Arrangement.SpaceBetween
        ) {
            // Empty PaddingValues removes TextButton's default inner padding so the 15dp icon sits
            // tight against the edge.
            TextButton(onClearAllClick, contentPadding = PaddingValues()) {
                Icon(
                    painterResource(R.drawable.ic_broom),
                    "",
                    tint = colors.primaryText,
                    modifier = Modifier.size(15.dp),
                )
            }
        }
    }
}
/**
 * Header for the unfinished section, with a cancel-all button and a pause-all button; the caller
 * supplies what each button does.
 */
@Composable
fun FileGroupHeaderIncomplete(isPauseAll:Boolean, onCancelAllClick: () -> Unit, onPauseAllClick: () -> Unit, count: Long) {
    val colors = LocalColorsProvider.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
        verticalAlignment =Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // count is the number of unfinished items; UploadList passes incomplete.size converted to
        // Long.
        Text(stringResource(R.string.upload_transferring,count), style = MaterialTheme.typography.bodySmall.copy(color = colors.secondaryText))
        Row (verticalAlignment =Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onCancelAllClick, contentPadding = PaddingValues()) {
                Icon(
                    painterResource(R.drawable.ic_cancel),
                    "",
                    tint = colors.primaryText,
                    modifier = Modifier.size(15.dp),
                )
            }
            TextButton(onPauseAllClick, contentPadding = PaddingValues()) {
                // The icon reflects the current mode rather than the action: when isPauseAll is
                // true the start icon is shown, otherwise the pause icon.
                Icon(
                    painterResource(if (isPauseAll) R.drawable.ic_start else R.drawable.ic_pause),
                    "",
                    tint = colors.primaryText ,
                    modifier = Modifier.size(15.dp),
                )
            }
        }
    }

}
/**
 * One list entry. Tap and long press are handled on the whole column through combinedClickable,
 * and the trailing button has its own handler. With showLink the trailing button is a remove
 * button; otherwise the button depends on uploadStatus, and completed items get no button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FileItemRow(
    fileItem: TaskUploadListViewItem, onPauseClick: () -> Unit, onStartClick: () -> Unit,
    onLongPress: () -> Unit, onClick: () -> Unit, onRemoveClick: ((TaskUploadListViewItem) -> Unit)?,
    showLink: Boolean
) {
    val colors = LocalColorsProvider.current
    // Computed once and reused for the size text and for hiding the trailing button on finished
    // items.
    val isCompleted = fileItem.uploadStatus == UploadStatus.COMPLETED
    Column (
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongPress() }, onClick = { onClick() }),
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp).fillMaxWidth()
        ) {
            TaskUploadListViewItemImage(fileItem, modifier = Modifier.size(55.dp))
            Spacer(Modifier.width(8.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (showLink) {
                        Image(
                            painter = painterResource(R.drawable.ic_cloud_task),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    Text(fileItem.fileName, style = MaterialTheme.typography.bodyMedium.copy(color = colors.primaryText),
                        maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(Modifier.height(5.dp))
                Row (horizontalArrangement = Arrangement.Start,
                    verticalAlignment =  Alignment.Top) {
                    // Completed items show only the total size; every other status shows sent and
                    // total bytes through the upload_send_size format string.
                    Text(
                        text = if (isCompleted) fileItem.formattedContentLength else
                            stringResource(R.string.upload_send_size,
                                fileItem.formattedBytesSentTotal, fileItem.formattedContentLength),
                        style = MaterialTheme.typography.bodySmall.copy(color = colors.hintText, fontSize = 10.sp)
                    )
                    Spacer(Modifier.width(11.dp))
                    // Speed appears only while IN_PROGRESS. Other statuses get an empty Text, so
                    // the row layout stays the same.
                    Text(text = if (fileItem.uploadStatus == UploadStatus.IN_PROGRESS)
                        fileItem.formattedSpeed else "",
                        style = MaterialTheme.typography.bodySmall.copy(color = colors.accent, fontSize = 10.sp))
                }
                // The progress row exists only for unfinished items. FAILED switches both the bar
                // and the error text to the error color.
                if (fileItem.uploadStatus != UploadStatus.COMPLETED) {
                    val progressColor = if (fileItem.uploadStatus == UploadStatus.FAILED) colors.error else colors.accent
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Progress is unknown while the file is still being checked
                        if (fileItem.uploadStatus == UploadStatus.CHECKING) {
                            LinearProgressIndicator(
                                modifier = Modifier.weight(1f).height(2.dp).clip(RoundedCornerShape(1)),
                                color = progressColor,
                                backgroundColor = colors.progressTrack
                            )
                        } else {
                            // Uses the item's progress value directly as the determinate fraction.
                            // This is the branch for every unfinished status except CHECKING.
                            LinearProgressIndicator(
                                progress = fileItem.progress,
                                modifier = Modifier.weight(1f).height(2.dp).clip(RoundedCornerShape(1)),
                                color = progressColor,
                                backgroundColor = colors.progressTrack
                            )
                        }
                        Spacer(Modifier.width(11.dp))
                        // Failures are mapped to a message: the two known server error types get
                        // their own strings, and any other errorType, including none, falls back
                        // to upload_failed. Items that have not failed get an empty string.
                        val errorText = if (fileItem.uploadStatus == UploadStatus.FAILED) {
                            when (fileItem.errorType) {
                                UploadErrorResponseType.NO_UPLOAD_FILE_PRIVILEGE -> stringResource(R.string.transfer_limit)
                                UploadErrorResponseType.INSUFFICIENT_CLOUD_STORAGE -> stringResource(R.string.out_of_memory)
                                else -> stringResource(R.string.upload_failed)
                            }
                        } else ""
                        Text(
                            errorText,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall.copy(color = colors.error, fontSize = 10.sp),
                            maxLines = 1, overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            // showLink takes priority over status. The remove button passes this fileItem to
            // onRemoveClick, and nothing happens when onRemoveClick is null.
            if (showLink) {
                IconButton({ onRemoveClick?.invoke(fileItem) }) {
                    Icon(painterResource(R.drawable.ic_cancel), contentDescription = null)
                }
            } else if (!isCompleted) {
                // IN_PROGRESS, CHECKING, MERGING and PENDING all offer pause. PAUSE and every
                // other unfinished status, such as FAILED, offer start through onStartClick.
                when (fileItem.uploadStatus) {
                    UploadStatus.IN_PROGRESS, UploadStatus.CHECKING,
                    UploadStatus.MERGING, UploadStatus.PENDING -> IconButton(onPauseClick) {
                        Icon(painterResource(R.drawable.ic_pause), contentDescription = null)
                    }
                    UploadStatus.PAUSE -> IconButton(onStartClick) {
                        Icon(painterResource(R.drawable.ic_start), contentDescription = null)
                    }
                    else -> IconButton(onStartClick) {
                        Icon(painterResource(R.drawable.ic_start), contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Thumbnail with a play badge for videos. The Box is always 55dp and is built from its own
 * Modifier rather than the one passed in.
 */
@Composable
fun TaskUploadListViewItemImage(item: TaskUploadListViewItem,
    modifier: Modifier) {
    Box(Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
        GlideNetworkWithTaskUploadListViewItem(item, Modifier.fillMaxSize(), 0)
        // Only VIDEO gets the centered 20dp play overlay; every other extension type draws just
        // the thumbnail.
        when (item.fileExtensionType) {
            FileExtensionType.VIDEO -> Image(
                painter = painterResource(R.drawable.ic_video_play_in_list),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(20.dp)
            )
            else -> null
        }
    }
}

/**
 * Entry point for the upload tab. It collects the view model's state flow, so any new state
 * recomposes the screen.
 */
@Composable
fun TransferUploadScreen(viewModel: UploadListViewModel ) {
    val uiState by viewModel.state.collectAsState()
    // The check is on the groups in showList, not their children. Groups that hold no children
    // still reach UploadList, which then emits no rows.
    if (uiState.showList.isEmpty()) {
        FullScreenError.showErrorState(ScreenErrorType.NO_CONTENT)
    } else {
        UploadList(viewModel)
    }
}
/**
 * Builds the sectioned list and the delete dialog. It reads the same state flow as
 * TransferUploadScreen.
 */
@Composable
fun UploadList(viewModel: UploadListViewModel) {
    val state = viewModel.state.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalColorsProvider.current
    // Shared with MelmeLorAction.ShowDialog as its visibility state. A long press sets it to true,
    // and remember keeps it across recompositions.
    val showDialog = remember { mutableStateOf(false) }
    // The item the dialog acts on. It is written on long press and read only in the dialog's
    // confirm lambda.
    var selectedItem by remember { mutableStateOf<TaskUploadListViewItem?>(null) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(Modifier.fillMaxSize()) {
            // partition keeps the original order in both lists. For example, children with
            // statuses IN_PROGRESS, COMPLETED and PAUSE give completed with the second item and
            // incomplete with the first and third.
            val (completed, incomplete) = state.value.showList.flatMap { it.children }.partition { it.uploadStatus == UploadStatus.COMPLETED }
            // One row builder for both sections. showLink is false and onRemoveClick is null, so
            // the trailing button always follows uploadStatus.
            val row: @Composable (TaskUploadListViewItem) -> Unit = { item ->
                FileItemRow(
                    fileItem = item,
                    onPauseClick = { viewModel.handleIntent(OnPauseClick(item)) },
                    onStartClick = { viewModel.handleIntent(OnStartClick(item)) },
                    onLongPress = { selectedItem = item; showDialog.value = true },
                    onClick = {
                        when (item.uploadStatus){
                            // Tapping a row mirrors the buttons only in part. CHECKING, MERGING
                            // and PENDING rows ignore taps even though their button offers pause.
                            UploadStatus.IN_PROGRESS -> viewModel.handleIntent(OnPauseClick(item))
                            UploadStatus.FAILED, UploadStatus.PAUSE -> {
                                viewModel.handleIntent(OnStartClick(item))
                            }
                            UploadStatus.COMPLETED -> viewModel.handleIntent(OnItemClick(item))
                            else -> Unit
                        }
                    },
                    onRemoveClick = null,
                    showLink = false
                )
            }
            // Unfinished items come first. A section and its header are emitted only when the
            // section has at least one item.
            if (incomplete.isNotEmpty()) {
                item {
                    FileGroupHeaderIncomplete(
                        state.value.isPauseAll,
                        { viewModel.handleIntent(RefreshIntent) },
                        { viewModel.handleIntent(OnRefreshItems) },
                        incomplete.size.toLong()
                    )
                }
                // localId is the stable key across both sections of one LazyColumn. LazyColumn
                // requires keys to be unique, so duplicate localIds would fail.
                items(incomplete, { it.localId }) { row(it) }
            }
            if (completed.isNotEmpty()) {
                item {
                    FileGroupHeaderComplete(
                        { viewModel.handleIntent(ClearIntent) },
                        completed.size.toLong()
                    )
                }
                // Completed rows follow their header and use the same row builder and key.
                items(completed, { it.localId }) { row(it) }
            }
        }
        // The confirm action sends OnDeleteClick for the last long-pressed item and does nothing
        // while none has been selected.
        MelmeLorAction.ShowDialog(showDialog) {
            selectedItem?.let { viewModel.handleIntent(OnDeleteClick(it)) }
        }
    }
}
