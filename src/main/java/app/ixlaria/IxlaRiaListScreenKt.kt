/*
 * Shows the files shared with the user and lets them select, open, report and save those files.
 * IxlaRiaListScreen collects ReceiveShareViewModel state and builds a pull-to-refresh LazyColumn.
 * Its first two rows are the sharer card (ShareUserInfo) and the header with the layout toggle
 * (DirectoryListType). After them come state.directoryItems, shown either as a two-column grid of
 * DirectoryGridItem cells or as DirectoryListItem rows, with BottomSaveToCloud below the list.
 * Both item composables draw thumbnails through DirectoryListItemImage and send checkbox changes
 * and taps back to the view model. These composables hold no item state of their own: the view
 * model owns it and they re-read it from its state flow.
 */
package app.ixlaria

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.ScreenLayout
import app.channel.search.SearchChannelDialog
import app.channel3.SpacerChannel
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import app.ui.clipRounded

/**
 * Bottom bar with an optional channel suggestion above a full-width button. The button is created
 * with enabled = true, so what gets saved is decided entirely by viewModel.saveToCloud.
 */
@Composable
fun BottomSaveToCloud(modifier: Modifier, viewModel: ReceiveShareViewModel) {
    val colors = LocalAppColors.current
    // Collecting with `by` subscribes this composable to the view model's state flow, so it
    // recomposes on each new state value.
    val state by viewModel.state.collectAsState()
    val selectedItemsCount = state.selectDirectoryItems.count { it.isSelected }
    val totalItemsCount = state.directoryItems.size

    val isAllSelected = totalItemsCount > 0 && selectedItemsCount == totalItemsCount
    val isNoneSelected = selectedItemsCount == 0

    // The shadow clips to an 8dp rounded shape and the background rounds only the top corners. The
    // 30dp bottom padding leaves extra room under the button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(8.dp), clip = true, spotColor = colors.shadow)
            .background(colors.surface, shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 30.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // Only the first entry of state.channels is shown. getOrNull returns null on an empty
            // list, which hides both the dialog and its divider.
            val channel = state.channels.getOrNull(0)
            if (channel != null){
                // On subscription the dialog passes index 0 to removeChannel. If that drops the
                // entry from state, the next channel, if any, moves to index 0 and appears on the
                // following recomposition.
                SearchChannelDialog(channel,onSubscribed = {viewModel.removeChannel(0)})
                SpacerChannel(modifier = Modifier.fillMaxWidth().height(1.dp).background(colors.divider))
            }
            Spacer(modifier = Modifier.height(10.dp))

            Button(
                onClick = { viewModel.saveToCloud() },
                modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = true,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.primary,
                    contentColor = colors.surface,
                    disabledContainerColor = colors.disabledContainer,
                    disabledContentColor = colors.disabledContent
                ),
                content = {
                    Text(
                        text = "Save to Cloud",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 12.sp,
                            color = colors.surface
                        )
                    )
                }
            )
        }
    }

}

/**
 * One cell of the two-column grid: a thumbnail, the file name and the formatted update time. The
 * whole Box is clickable and calls onItemClick. The CustomCheckbox is declared after the Column,
 * so it draws over the top-right corner, and it reports its new value through
 * onItemSelectedChange.
 */
@Composable
fun DirectoryGridItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier.clickable { onItemClick() },
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp).clipRounded(8),
                content = {
                    Box(
                        modifier = Modifier.fillMaxWidth().aspectRatio(1.8444444f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The enclosing box gets its height from the cell width through
                        // aspectRatio, so the thumbnail fills a frame of fixed proportions in
                        // every cell.
                        DirectoryListItemImage(
                            item,
                            modifier = Modifier.fillMaxSize())

                        // Only VIDEO items get a play icon. It is declared after the thumbnail
                        // inside the same Box, so it draws centered on top of it.
                        if (item.fileExtensionType == FileExtensionType.VIDEO) {
                            Image(
                                painter = painterResource(R.drawable.ic_video_play_in_list),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(25.dp)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = item.fileName,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colors.textPrimary)
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = try {
                            // java.util.Date reads updateTime as milliseconds since the epoch, and
                            // the pattern gives month/day/year with 24-hour time in the device
                            // locale. Any exception turns into an empty label instead of failing
                            // the cell. A new formatter is built on each recomposition.
                            java.text.SimpleDateFormat(
                                "MM/dd/yyyy HH:mm",
                                java.util.Locale.getDefault()
                            ).format(java.util.Date(item.updateTime))
                        } catch (e: Exception) {
                            ""
                        },
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.textSecondary,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            )
            CustomCheckbox(
                isChecked = item.isSelected,
                onCheckedChange = onItemSelectedChange,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(50.dp)
            )
        }
    )
}

/**
 * One full-width row of the list layout: a 55dp thumbnail, the name and date in the middle, and a
 * checkbox at the end. Because clickable comes after padding in the chain, the tap area is the row
 * inside its 15dp/5dp padding, not the padding itself.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalAppColors.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .clickable { onItemClick() }


    ) {
        // Thumbnail/Icon
        Box(
            modifier = Modifier.size(55.dp)
        ) {
            DirectoryListItemImage(item, modifier = Modifier.fillMaxSize())

            // Same VIDEO overlay as the grid cell, with a smaller icon to match the 55dp
            // thumbnail.
            if (item.fileExtensionType == FileExtensionType.VIDEO)  Image(
                painter = painterResource(R.drawable.ic_video_play_in_list),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp)
            )
        }




        Spacer(modifier = Modifier.width(8.dp))

        // File name and date
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The enclosing Column has weight(1f), so it gets the width left after the thumbnail,
            // both spacers and the 40dp checkbox. A long name is cut to one line with an ellipsis
            // rather than pushing the checkbox off the row.
            Text(
                text = item.fileName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = try {
                    // Same pattern and empty-string fallback as the grid cell, so an item shows
                    // the same date text in both layouts.
                    java.text.SimpleDateFormat(
                        "MM/dd/yyyy HH:mm",
                        java.util.Locale.getDefault()
                    ).format(java.util.Date(item.updateTime))
                } catch (e: Exception) {
                    ""
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.textSecondary,
                    fontSize = 10.sp
                )
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Custom circle checkbox
        CustomCheckbox(
            modifier = Modifier.size(40.dp),
            isChecked = item.isSelected,
            onCheckedChange = onItemSelectedChange
        )
    }
}


/**
 * Both grid cells and list rows load thumbnails here. ImageLoad receives the whole item along with
 * the caller's size modifier.
 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    ImageLoad(item, modifier)
}

/**
 * Composable for the header section of the file list, showing title and list type toggle.
 */
@Composable
fun DirectoryListType(
    viewModel: ReceiveShareViewModel,
    listType: MainDirectoryListType
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.all_files),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 12.sp,
                color = colors.textTertiary,
            )
        )
        // The button only notifies the view model. The new layout reaches the screen through
        // state.directoryListType, which the parent passes back in as listType.
        IconButton(
            onClick = { viewModel.onToggleDirectoryListTypeClick() },
            modifier = Modifier.size(36.dp)
        ) {
            // The icon shows the layout a tap switches to: a LIST screen shows the grid icon and a
            // GRID screen the list icon. This is a when expression with no else, so it must cover
            // every MainDirectoryListType value, and a new value will not compile until it is
            // mapped here.
            Icon(
                painter = painterResource(
                    when(listType) {
                        MainDirectoryListType.LIST -> R.drawable.ic_switch_grid
                        MainDirectoryListType.GRID -> R.drawable.ic_switch_list
                    }
                ),
                contentDescription = "list type",
                tint = colors.iconTint,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IxlaRiaListScreen(
    viewModel: ReceiveShareViewModel
) {
    val colorScheme = MaterialTheme.colorScheme
    // Use a pull-to-refresh state to manage the refresh indicator
    val colors = LocalAppColors.current
    // directoryListType chooses between the grid and list branches below, and directoryItems
    // supplies the rows for either one.
    val state by viewModel.state.collectAsState()
    val event  by viewModel.eventFlow.collectAsState(null)
    val isRefreshing by remember { mutableStateOf(false) }

    // Pulling past the threshold calls viewModel.triggerLoadData. The pullRefresh modifier on the
    // list Box feeds drag gestures into this state, and PullRefreshIndicator reads the same state.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            viewModel.triggerLoadData()
        }
    )
    val context = LocalContext.current


    // Inside the ScreenLayout frame, the list Box takes weight(1f) in the Column, so
    // BottomSaveToCloud keeps its measured height at the bottom and the list scrolls in the space
    // above it. The PullRefreshIndicator is declared after the LazyColumn, so it draws over its
    // top center.
    ScreenLayout(
        title = stringResource(R.string.shared_files_title),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                content = {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .pullRefresh(pullRefreshState)
                            .background(colors.pageBackground),
                        contentAlignment = Alignment.TopCenter,
                        content = {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // The sharer card and the header are themselves LazyColumn items,
                                // so they scroll away with the files instead of staying pinned.
                                item {
                                    ShareUserInfo(viewModel)
                                }
                                item {
                                    DirectoryListType(viewModel, state.directoryListType)
                                }
                                // In the grid branch, chunked(2) groups the items into rows of
                                // two, and each row is one lazy item. For example, five items
                                // become [a,b], [c,d], [e].
                                if (state.directoryListType ==  MainDirectoryListType.GRID){
                                    // Two items per row
                                    items(
                                        state.directoryItems.chunked(2),
                                    ) { rowItems ->
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 8.dp),
                                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                                        ) {
                                            // Each cell sits in a weight(1f) Box, so the two cells
                                            // split the row width equally after the 8dp gap.
                                            rowItems.forEach { directoryItem ->
                                                Box(modifier = Modifier.weight(1f)) {
                                                    DirectoryGridItem(
                                                        item = directoryItem,
                                                        onItemSelectedChange = { selected ->
                                                            viewModel.onFileListSelectionChange(directoryItem, selected)
                                                        },
                                                        onItemClick = {
                                                            viewModel.downloadOrOpenFile(directoryItem)
                                                        }
                                                    )
                                                }
                                            }
                                            // A last row with a single item gets an equal-weight
                                            // spacer. Without it, the lone cell would stretch
                                            // across the full row instead of keeping half the
                                            // width. With [e] from five items, e takes the left
                                            // half.
                                            if (rowItems.size < 2) {
                                                Spacer(modifier = Modifier.weight(1f))
                                            }
                                        }
                                    }
                                }else{
                                    // In the list branch, each file is its own lazy item. Both
                                    // branches send selection changes to onFileListSelectionChange
                                    // and taps to downloadOrOpenFile with the same item object.
                                    items(
                                        state.directoryItems,
                                    ) { directoryItem ->
                                        DirectoryListItem(
                                            item = directoryItem,
                                            onItemSelectedChange = { selected ->
                                                viewModel.onFileListSelectionChange(directoryItem, selected)
                                            },
                                            onItemClick = {
                                                viewModel.downloadOrOpenFile(directoryItem)
                                            }
                                        )
                                    }
                                }

                            }
                            PullRefreshIndicator(
                                refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter),
                                backgroundColor = colors.pageBackground
                            )
                        }
                    )
                    BottomSaveToCloud(
                        Modifier,
                        viewModel
                    )
                }
            )
        }
    )
}

/**
 * Shared user info card
 */
@Composable
fun ShareUserInfo(
    viewModel: ReceiveShareViewModel
) {
    val colors = LocalAppColors.current
    // This card collects the view model state itself rather than receiving it from
    // IxlaRiaListScreen, so it recomposes straight from the flow.
    val state by viewModel.state.collectAsState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side - User info
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The six listed avatar types map to bundled drawables, and any other value falls back
            // to the first avatar image.
            val avatarId = when (state.avatarType) {
                LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                else -> R.drawable.icon_myself_avatar_01
            }

            // User avatar
            Image(
                painter = painterResource(avatarId),
                contentDescription = stringResource(R.string.search),
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(11.dp))

            // User name and validity
            Column {
                // Inside let, return@let ends the block early. A non-blank nickname is formatted
                // into files_from, and otherwise the email is used instead. For example, a
                // nickname made only of spaces falls through to the email.
                val username = state.nickname.let {
                    if (it.isNotBlank()) return@let stringResource(
                        R.string.files_from,it)

                    stringResource(
                        R.string.files_from, state.email)
                }
                Text(
                    text = username,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 14.sp,
                        color = colors.textPrimary
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))

                // If the share will expire, the text shows whole days left; otherwise the
                // permanent-validity string is shown.
                val validity = if (state.isWillExpire) {
                    // Remaining validity is given in seconds
                    val daysRemaining = state.validSeconds.let {
                        // validSeconds is divided by 86400 with integer division, so 200000
                        // seconds shows 2 and anything from 1 to 86399 shows 0. Zero or negative
                        // seconds pass an empty string into expire_on.
                        if (it <= 0) return@let ""
                        (it / 86400).toString()
                    }
                    stringResource(R.string.expire_on, daysRemaining)
                }else{
                    stringResource(R.string.permanent_validity)
                }

                Text(
                    text = validity,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 12.sp,
                        color = colors.textHint
                    )
                )
            }
        }

        // Right side - Report
        Text(
            text = "Report",
            modifier = Modifier.clickable {
                // The Report label only forwards the tap to onReportClick and does nothing else
                // with it.
                viewModel.onReportClick()
            },
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 13.sp,
                color = colors.textLink
            )
        )
    }
}
