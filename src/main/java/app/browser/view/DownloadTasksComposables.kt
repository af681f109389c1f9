/*
 * Draws a download-tasks bottom sheet in Compose: a dimmed full-screen layer that closes on tap,
 * holding a sheet half the screen high with a header and either an empty-state placeholder or a
 * lazy list. The list shows transferring tasks first, then completed ones. Each task row shows the
 * file name and status-specific details (sizes, speed, progress bar, failure text) and passes taps
 * to callbacks supplied by the caller. No state is held here beyond a remembered interaction
 * source: what is drawn depends only on the parameters and the theme's colors.
 */
@file:JvmName("DownloadTasksComposables")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.browser.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColorScheme
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.android.models.views.DownloadTask

/**
 * 下载任务列表项
 */
@Composable
fun DownloadTaskItem(
    task: DownloadTask,
    onCancel: (DownloadTask) -> Unit,
    onOpenLink: (DownloadTask) -> Unit,
    onRetry: (DownloadTask) -> Unit,
    onResume: (DownloadTask) -> Unit
) {
    val colors = LocalColorScheme.current
    // The whole row is clickable and reports onResume with this task. DownloadTasksBottomSheet
    // passes onResume into that slot for transferring rows and onPlayVideo for completed rows, so
    // the same tap means different things in each section.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
        .clickable { onResume(task) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val resource = R.drawable.icon_browser_cloud_task_item
        Image(
            painter = painterResource(id = resource),
            contentDescription = "file icon",
            modifier = Modifier.size(36.dp).padding(end = 8.dp)
        )
        // The text column takes weight 1f, so it absorbs the width left after the 36dp icon and
        // the trailing button. This keeps the button pinned at the end and makes a long file name
        // ellipsize on one line rather than pushing the button off.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = task.fileName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(380),
                    color = colors.textPrimary,
                )
            )
            Spacer(Modifier.height(5.dp))
            // Only three states get a detail block. For any other DownloadState the else branch
            // draws nothing, so the row shows just the file name and the spacer beneath it.
            when(task.status) {
                DownloadState.DOWNLOADING ->{
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Sizes are joined as plain strings, so values such as "12MB" and "40MB"
                        // render as "12MB/40MB" with no formatting of their own.
                        Text(
                            text = task.downloadedSize + "/" + task.totalSize,
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontWeight = FontWeight(380),
                                color = colors.textSecondary,
                            )
                        )
                        Spacer(Modifier.width(8.dp))
                        // A null speed falls back to an empty string, so the text still takes its
                        // place in the layout but shows nothing.
                        Text(
                            text = task.speed?:"",
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontWeight = FontWeight(380),
                                color = colors.accent,
                            )
                        )
                    }
                    Spacer(Modifier.height(5.dp))
                    // The fixed 110dp width bounds the progress bar, whose track fills this row. A
                    // progress of 0.5 therefore draws a 55dp filled bar.
                    Row(
                        modifier = Modifier.width(110.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ){
                        RoundedLinearProgressIndicator(
                            progress = task.progress,
                            color = Color(0xFF1B74DA),
                            trackColor = Color(0xFFEEEEEE),
                            cornerRadius= 4.dp
                        )
                    }
                }
                DownloadState.FAILED -> {
                    Text(
                        text = task.downloadedSize + "/" + task.totalSize,
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight(380),
                            color = colors.textSecondary,
                        )
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.download_failed),
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight(380),
                            color = colors.error,
                        )
                    )
                }
                // Completed rows show only the downloaded size, without the total or a progress
                // bar.
                DownloadState.COMPLETED -> {
                    Text(
                        text = task.downloadedSize,
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight(380),
                            color = colors.textSecondary,
                        )
                    )
                }
                else -> {}
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The trailing icon button reports onRetry whatever the task's state, separately from
            // the row's own click.
            IconButton(
                onClick = { onRetry(task) }
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_browser_cloud_task_go),
                    contentDescription = "link",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@Composable
fun DownloadTasksBottomSheet(
    visible: Boolean,
    transferringTasks: ArrayList<DownloadTask>,
    completedTasks: ArrayList<DownloadTask>,
    onClose: () -> Unit,
    onSettingsClick: () -> Unit,
    onRetry: (DownloadTask) -> Unit,
    onResume: (DownloadTask) -> Unit,
    onOpenLink: (DownloadTask) -> Unit,
    onPlayVideo: (DownloadTask) -> Unit
) {
    // When visible is false nothing is composed at all, so the sheet has no exit animation and
    // keeps no layout.
    if (visible) {
        val colors = LocalColorScheme.current
        // Dismiss Area
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000))
                .clickable(onClick = onClose),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Sheet Content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colors.surface, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                    .height(LocalConfiguration.current.screenHeightDp.dp / 2),
                contentAlignment = Alignment.TopStart
            ) {
                // The enclosing sheet consumes taps with an indication-free no-op click, so they
                // don't fall through to the dimmed layer's onClose. Its height is fixed at half
                // the screen height in dp (400dp on an 800dp-tall screen), which overrides its
                // wrapContentHeight. This column fills that fixed area.
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Header
                    DownloadTasksHeader(
                        onClose = onClose,
                        onSettingsClick = onSettingsClick
                    )
                    // Lists
                    if (transferringTasks.isEmpty() && completedTasks.isEmpty()) {
                        // The placeholder appears only when both lists are empty. If either list
                        // has items, the list is shown, and an empty section is skipped inside it.
                        EmptyDownloadState()
                    } else {
                        // weight(1f) gives the list all the height left under the header, so it
                        // scrolls inside the half-screen sheet rather than measuring without
                        // bounds.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().weight(1f), 
                            content = {
                                // Transferring tasks first, then the completed ones, each section
                                // under its sticky header and only when it has tasks.
                                if (transferringTasks.isNotEmpty()) {
                                    // The header composable is called with the whole list, and its
                                    // result is then invoked with the sticky header's item scope
                                    // as the receiver.
                                    stickyHeader { StickyHeaderContent(transferringTasks)(this) }
                                    // Items are addressed by index with no keys, so rows are
                                    // identified by position: inserting or removing a task shifts
                                    // the identity of every row after it.
                                    items(transferringTasks.size) { index ->
                                        DownloadTaskItem(transferringTasks[index], onResume, onOpenLink, onRetry, onResume)
                                    }
                                }
                                if (completedTasks.isNotEmpty()) {
                                    stickyHeader { DownloadCompleteHeader(completedTasks)(this) }
                                    // Completed rows get onPlayVideo as the last argument, which
                                    // DownloadTaskItem uses for the row click instead of onResume.
                                    items(completedTasks.size) { index ->
                                        DownloadTaskItem(completedTasks[index], onResume, onOpenLink, onRetry, onPlayVideo)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fills the space it is given and centres a 120dp illustration above a grey, centred caption.
 */
@Composable
fun EmptyDownloadState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_cloud_download_null),
            contentDescription = "No downloads",
            modifier = Modifier.size(120.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.no_videos_downloaded),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFFA5A5A5),
                textAlign = TextAlign.Center,
            )
        )
    }
}

/**
 * Builds the sheet's top bar: a cloud icon and title at the start, settings and close buttons at
 * the end, then a divider and a 15dp gap before the list or placeholder.
 */
@Composable
fun DownloadTasksHeader(
    onClose: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    val colors = LocalColorScheme.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                val resource = R.drawable.icon_browser_cloud_task

                Image(
                    painter = painterResource(id = resource),
                    contentDescription = "cloud icon",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(text = stringResource(R.string.cloud_download_tasks), color = Color.Black, style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    color = colors.textPrimary,
                ))
            }
            // This weighted spacer pushes the settings and close buttons to the far end, alongside
            // the SpaceBetween arrangement.
            Spacer(Modifier.weight(1f))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The download settings: the video clarity sheet.
                IconButton(onClick = onSettingsClick) {
                    Icon(
                        painter = painterResource(R.drawable.icon_browser_cloud_task_hd),
                        contentDescription = "settings",
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Close calls the same onClose as a tap on the dimmed area outside the sheet, so
                // both paths dismiss the sheet the same way.
                IconButton(onClick = onClose) {
                    Icon(
                        painter = painterResource(R.drawable.icon_browser_cloud_task_close),
                        contentDescription = "close",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        Divider()
        Spacer(Modifier.height(15.dp))
    }
}

/**
 * Draws a progress bar from two stacked Boxes: a full-width rounded track and, over it from the
 * start edge, a rounded fill whose width is progress times the available width. Both boxes use the
 * same height and corner radius, so the ends of the fill line up with the track.
 */
@Composable
fun RoundedLinearProgressIndicator(
    progress: Float,
    color: Color,
    trackColor: Color,
    height: Dp = 4.dp,
    cornerRadius: Dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(trackColor, shape = RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth(progress) treats progress as a fraction of the track width: 0 draws no
        // visible fill, 0.25 covers a quarter, and 1 covers the whole track.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(height)
                .background(color, shape = RoundedCornerShape(cornerRadius))
        )
    }
}

/**
 * 下载项目组分组标题
 */
@Composable
fun SectionHeader(title: String) {
    // Shows a section caption in the secondary text color, with the same 16dp horizontal and 8dp
    // vertical padding as the task rows, so it lines up with their content.
    val colors = LocalColorScheme.current
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(330),
            color = colors.textSecondary,
        )
    )
}
