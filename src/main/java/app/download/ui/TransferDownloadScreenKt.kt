/*
 * Builds the Compose screen that lists file downloads held in a TransferViewModel.
 * TransferDownloadScreen collects the state and shows either a full-screen empty state or
 * DownloadList. DownloadList flattens the children of every showList group and splits them by
 * status into an unfinished section and a finished section. Each section has a header
 * (FileGroupHeaderIncomplete or FileGroupHeaderComplete) and rows drawn by FileItemRow. Header
 * buttons, long presses and row action icons become intents sent through viewModel.handleIntent. A
 * plain tap stores the row locally and raises the isDetailPage flag that DocumentScannerLauncher
 * receives, together with callbacks that open or delete the stored row.
 */
@file:JvmName("TransferDownloadScreenKt")

package app.download.ui

import android.os.Build
import android.os.Environment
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.FileExtensionType
import app.ui.base.FullScreenError
import app.ui.base.ImageLoad
import scanner.DocumentScannerLauncher

/**
 * Shows the two status sections in one LazyColumn. The section lists are rebuilt from the
 * flattened items on every recomposition, so a row moves from the unfinished section to the
 * finished section as soon as the view model emits it with COMPLETED.
 */
@Composable
fun DownloadList(viewModel: TransferViewModel) {
    // collectAsState subscribes to the view model's state flow, and each emission recomposes this
    // function with a fresh state snapshot.
    val state by viewModel.state.collectAsState()
    // The group entries themselves are never drawn; only their children are. For example, groups
    // with 2 and 3 children give 5 items, in group order.
    val items = state.showList.flatMap { it.children }
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    // Detail view state
    val isDetailPage = remember { mutableStateOf(false) }
    // This holds the last row the user tapped. It survives recomposition through remember and
    // stays null until the first tap, so the launcher callbacks below do nothing before then.
    var downloadDetail by remember { mutableStateOf<TaskDownloadListViewItem?>(null) }

    // In a Box, later children are placed over earlier ones. Anything DocumentScannerLauncher
    // draws is therefore laid over the list.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // In incomplete files
            if (items.count { it.downloadStatus != DownloadStatus.COMPLETED } > 0) {
                // The header appears only when at least one item is not COMPLETED. Its count comes
                // from a second pass over items: statuses IN_PROGRESS, PAUSE and COMPLETED give a
                // count of 2.
                item {
                    FileGroupHeaderIncomplete(
                        onCancelAllClick = { viewModel.handleIntent(CancelAllClick.INSTANCE) },
                        onPauseAllClick = { viewModel.handleIntent(PauseAllClick.INSTANCE) },
                        isAllPaused = state.isPauseAll,
                        count = items.count { it.downloadStatus != DownloadStatus.COMPLETED }.toLong()
                    )
                }

                // The index is the item's position in this filtered list, not in state.showList.
                // Keys must be unique across the whole LazyColumn, because both sections share it.
                itemsIndexed(items.filter { it.downloadStatus != DownloadStatus.COMPLETED }, key = { index, item -> item.localId }) { index, item ->
                    if (item.downloadStatus == DownloadStatus.COMPLETED) {
                        return@itemsIndexed
                    }
                    // Unfinished rows get working pause and start callbacks; FileItemRow picks
                    // which icon to show. A long press sends OnOpenFileItemClick, and a plain tap
                    // only updates local state.
                    FileItemRow(
                        item = item,
                        onPauseClick = { viewModel.handleIntent(OnPauseClick(item)) },
                        onStartClick = { viewModel.handleIntent(OnStartClick(item)) },
                        onLongPress = { viewModel.handleIntent(OnOpenFileItemClick(item)) },
                        onClick = {
                            downloadDetail = item
                            isDetailPage.value = true

                        }
                    )
                }
            }

            // In complete files
            if (items.filter { it.downloadStatus == DownloadStatus.COMPLETED }
                    .isNotEmpty()) {
                // This header is shown only when the finished section has rows, and its count is
                // the size of that same filtered list.
                item {
                    FileGroupHeaderComplete(
                        onClearAllClick = { viewModel.handleIntent(ClearAllClick.INSTANCE) },
                        count = items.filter { it.downloadStatus == DownloadStatus.COMPLETED }.size.toLong()
                    )
                }

                // onPauseClick is left empty because FileItemRow hides every action icon for
                // COMPLETED rows. On these rows only the tap and the long press reach the view
                // model.
                itemsIndexed(
                    items.filter { it.downloadStatus == DownloadStatus.COMPLETED },
                    key = { index, item -> item.localId }) { index, item ->
                    FileItemRow(
                        item = item,
                        onPauseClick = { },
                        onStartClick = { viewModel.handleIntent(OnStartClick(item)) },
                        onLongPress = { viewModel.handleIntent(OnOpenFileItemClick(item)) },
                        onClick = {
                            downloadDetail = item
                            isDetailPage.value = true
                        })
                }
            }
        }
        val context = LocalContext.current
        // The launcher receives the MutableState object itself rather than its value, so it sees
        // the flag that row taps set. Its two callbacks read downloadDetail when they run, not
        // when they are composed, so they act on the most recently tapped row.
        DocumentScannerLauncher(
            isDetailPage,
            { downloadDetail?.let { viewModel.handleIntent(OnOpenFileItemClick(it)) } },
            { downloadDetail?.let { viewModel.handleIntent(OnDeleteClick(it)) } }
        )
    }
}

/**
 * Header of the finished section. The count is formatted into R.string.upload_transfer_complete,
 * and the only action forwards to onClearAllClick.
 */
@Composable
fun FileGroupHeaderComplete(
    onClearAllClick: () -> Unit,
    count: Long
) {
    val colors = LocalAppColors.current
    val dirPath = if (count > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Environment.DIRECTORY_DOWNLOADS
    } else {
        null
    }
    // SpaceBetween pushes the label to the start and the button group to the end. The 15dp
    // horizontal padding matches the padding of FileItemRow's content row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.upload_transfer_complete, count),
            style = MaterialTheme.typography.bodySmall.copy(
                color = colors.headerTextColor
            )
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero content padding keeps the button text flush against the row's end padding
            // instead of the default button inset.
            TextButton(
                onClick = { onClearAllClick() },
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                content = {
                    Text(
                        stringResource(R.string.clear_all),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.primaryColor
                        )
                    )
                }
            )
        }
    }
}

/**
 * Header of the unfinished section. isAllPaused comes from the view model's state, so the pause or
 * resume label flips only after the view model emits a new isPauseAll value, not when the button
 * is pressed.
 */
@Composable
fun FileGroupHeaderIncomplete(
    isAllPaused: Boolean,
    onCancelAllClick: () -> Unit,
    onPauseAllClick: () -> Unit,
    count: Long
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.upload_transferring, count),
            style = MaterialTheme.typography.bodySmall.copy(
                color = colors.headerTextColor
            )
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = { onCancelAllClick() },
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                content = {
                    Text(
                        stringResource(R.string.cancel_all_transfer),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.primaryColor
                        )
                    )
                }
            )
            // One button serves both actions. Its label reads resume when isAllPaused is true and
            // pause otherwise, but it always calls onPauseAllClick, so the view model decides
            // which action to take.
            TextButton(
                onClick = { onPauseAllClick() },
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                content = {
                    Text(
                        if (isAllPaused) stringResource(R.string.resume_all)
                        else stringResource(R.string.pause_all),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.primaryColor
                        )
                    )
                }
            )
        }
    }
}

/**
 * combinedClickable requires the ExperimentalFoundationApi opt-in in this Compose version.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FileItemRow(
    item: TaskDownloadListViewItem,
    onPauseClick: () -> Unit,
    onStartClick: () -> Unit,
    onLongPress: () -> Unit,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // Only COMPLETED hides the action icon. Every other status reaches the status switch at the
    // end of the row.
    val showActions = item.downloadStatus != DownloadStatus.COMPLETED

    // The whole row takes a tap, which calls onClick, and a long press, which calls onLongPress.
    // The icon buttons inside it have their own click handlers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onLongPress() },
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 第一行、文件图标、文件信息、操作按钮
        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 文件图标
            TaskDownloadListViewItemImage(item, modifier = Modifier.size(55.dp))
            // The icon is fixed at 55dp and the info column takes weight 1. The file name
            // therefore ellipsizes rather than pushing the action icon off the row.
            Spacer(Modifier.width(8.dp))
            // 文件信息
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 文件名
                Text(
                    text = item.fileName,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = colors.fileNameColor
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(Modifier.height(5.dp))
                // 文件大小、速度
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Finished rows show only the total size. Other rows fill
                    // R.string.upload_send_size with the downloaded amount first and the total
                    // second.
                    Text(
                        text = if (item.downloadStatus == DownloadStatus.COMPLETED) item.formattedContentLength else
                            stringResource(
                                R.string.upload_send_size,
                                item.formattedBytesDownloadedTotal, item.formattedContentLength
                            ),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.hintColor,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(Modifier.width(11.dp))
                    // Speed appears only while IN_PROGRESS. In every other status this Text is
                    // empty, but it and the 11dp spacer still take their place in the row.
                    Text(
                        text = if (item.downloadStatus == DownloadStatus.IN_PROGRESS) item.formattedSpeed else "",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.subtitleColor,
                            fontSize = 10.sp
                        )
                    )
                }
                // For enum constants, identity (!==, ===) and equality give the same answer,
                // because each constant is a single instance.
                if (item.downloadStatus !== DownloadStatus.COMPLETED) {
                    // FAILED turns the progress bar the error color; every other unfinished status
                    // uses the subtitle color.
                    val progressColor =
                        if (item.downloadStatus === DownloadStatus.FAILED) colors.errorColor else colors.subtitleColor
                    // 第二行、进度条
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 进度条
                        if (item.downloadStatus === DownloadStatus.CHECKING) {
                            // CHECKING has no progress argument, so the Material indicator runs as
                            // indeterminate.
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(2.dp)
                                    .clip(RoundedCornerShape(1.dp)),
                                color = progressColor,
                                backgroundColor = colors.progressTrackColor
                            )
                        } else {
                            // The determinate overload takes a Float where 0 is empty and 1 is
                            // full. item.progress is passed unchanged, so it must already be on
                            // that scale.
                            LinearProgressIndicator(
                                progress = item.progress,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(2.dp)
                                    .clip(RoundedCornerShape(1.dp)),
                                color = progressColor,
                                backgroundColor = colors.progressTrackColor
                            )
                        }
                        Spacer(Modifier.width(11.dp))

                        // The bar and this label both have weight 1, so they split the width left
                        // after the 11dp spacer evenly, even when the label is empty. On a 200dp
                        // row, each gets about 94.5dp.
                        Text(
                            text = if (item.downloadStatus === DownloadStatus.FAILED) stringResource(R.string.download_failed) else "",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = colors.errorColor,
                                fontSize = 10.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            // 操作按钮（暂停下载、继续下载、重新下载）
            if (showActions) {
                // IN_PROGRESS, PENDING and CHECKING show pause, and PAUSE shows resume. Any other
                // status, such as FAILED, shows retry. Resume and retry both call onStartClick,
                // and COMPLETED never gets here because showActions is false.
                when (item.downloadStatus) {
                    DownloadStatus.IN_PROGRESS, DownloadStatus.PENDING, DownloadStatus.CHECKING -> {
                        // 正在下载，显示暂停图标按钮
                        IconButton(
                            onClick = { onPauseClick() },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_pause),
                                    contentDescription = "Pause transfer"
                                )
                            })
                    }

                    DownloadStatus.PAUSE -> {
                        // 暂停状态下显示继续图标
                        IconButton(
                            onClick = { onStartClick() },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_start),
                                    contentDescription = "Resume transfer"
                                )
                            })
                    }

                    else -> {
                        // 其他状态显示重试按钮
                        IconButton(
                            onClick = { onStartClick() },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_retry),
                                    contentDescription = "Retry transfer"
                                )
                            })
                    }
                }
            }
        }
    }
}

/**
 * Draws the file thumbnail inside a fixed 55dp box. For items whose fileExtensionType is VIDEO, a
 * play badge is laid over the thumbnail.
 */
@Composable
fun TaskDownloadListViewItemImage(item: TaskDownloadListViewItem, modifier: Modifier) {
    Box(
        modifier = Modifier.size(55.dp)
    ) {
        // The thumbnail fills the whole 55dp box so that the badge below is centered on it.
        ImageLoad.showDownloadItem(item, Modifier.fillMaxSize(), 0)

        // 仅当为视频文件时显示播放按钮
        if (item.fileExtensionType == FileExtensionType.VIDEO) {
            // This is drawn after the thumbnail, so it appears on top. A null contentDescription
            // marks it as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_video_play_in_list),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp)
            )
        }
    }
}
/**
 * Entry composable for the screen. It collects the same state flow as DownloadList so it can
 * choose between the empty state and the list.
 */
@Composable
fun TransferDownloadScreen(viewModel: TransferViewModel) {
    val state by viewModel.state.collectAsState()

    // Only the group list is checked here. If groups exist but none have children, DownloadList is
    // shown with no headers and no rows.
    if (state.showList.isEmpty()) {
        // With no groups at all, the full-screen NO_CONTENT state replaces the list.
        FullScreenError.showErrorState(ScreenErrorType.NO_CONTENT)
    } else {
        DownloadList(viewModel)
    }
}
