/*
 * Renders a destination chooser that lists directory entries, titled "save to" or "move to"
 * depending on the view model state. RentaFenListScreen collects the view model's uiState, manages
 * a local pull-to-refresh flag and passes both to RentaFenListContent. DirectoryGridItem and
 * DirectoryListItem draw one entry each, with a thumbnail, name and update time. Only directories
 * react to taps, and files are drawn dimmed. DirectoryListType draws the header with a sort
 * toggle. Every user action reaches the view model as a DirectoryListEffectDispatch passed to
 * viewModel.dispatch.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.rentafen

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.ScreenLayout
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import image.showDirectoryItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.lanmeza.view.getFileExtensionType
import app.lanmeza.view.getFileName
import app.lanmeza.view.getUpdateTime
import app.lanmeza.view.isDirectory
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Grid cell for one entry, stacked vertically as thumbnail, name, then date. onItemClick fires
 * only when the entry is a directory.
 */
@Composable
fun DirectoryGridItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit,
) {
    val colors = CompositionLocals.current
    val isDir = item.isDirectory()
    // Only directories are clickable; files get a dimming overlay below.
    val clickModifier = if (isDir) {
        Modifier.clickable(onClick = onItemClick)
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .then(clickModifier),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before clip, so the rounded 8 dp corners cut the inner content and the 4
        // dp gap stays outside the rounded area.
        Column(modifier = Modifier.fillMaxWidth().padding(4.dp).clip(RoundedCornerShape(8.dp))) {
            // The thumbnail box takes the full cell width, and its height is the width divided by
            // 1.8444444, so a 166 dp wide cell gets a 90 dp tall thumbnail.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.8444444f),
                contentAlignment = Alignment.TopStart
            ) {
                DirectoryListItemImage(
                    item = item,
                    modifier = Modifier.fillMaxSize()
                )
                // Declared after the thumbnail, the play icon is drawn over it, centred, at 25 dp
                // in the grid and 20 dp in the list row.
                if (item.getFileExtensionType() == FileExtensionType.VIDEO) {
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
                text = item.getFileName(),
                style = MaterialTheme.typography.bodyMedium.copy(color = colors.textColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The update time is read as milliseconds for java.util.Date and shown as
            // month/day/year and 24-hour time, in the device locale and default time zone. A
            // formatting exception leaves an empty date line instead of breaking the cell.
            val formattedDate = try {
                SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(item.getUpdateTime()))
            } catch (e: Exception) {
                ""
            }
            Text(
                text = formattedDate,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.secondaryTextColor,
                    fontSize = 10.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Box children paint in order, so this overlay must stay after the Column to cover it.
        // matchParentSize makes it span the whole outer box without changing that box's measured
        // size.
        if (!isDir) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colors.overlayColor.copy(alpha = 0.5f))
            )
        }
    }
}

/**
 * Row version of DirectoryGridItem with the same click and dimming rules, laid out as a 55 dp
 * square thumbnail, then name and date.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = CompositionLocals.current
    val isDir = item.isDirectory()
    // Only directories are clickable; files get a dimming overlay below.
    val clickModifier = if (isDir) {
        Modifier.clickable(onClick = onItemClick)
    } else {
        Modifier
    }
    // Padding is applied before the click modifier, so the 15 dp and 5 dp margins are not part of
    // the tappable or dimmed area.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp).then(clickModifier),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
                DirectoryListItemImage(
                    item = item,
                    modifier = Modifier.fillMaxSize()
                )
                if (item.getFileExtensionType() == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column whatever width is left after the thumbnail and
            // spacers, so long names ellipsize rather than push the row wider.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    text = item.getFileName(),
                    style = MaterialTheme.typography.bodyMedium.copy(color = colors.textColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(5.dp))
                val formattedDate = try {
                    SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(item.getUpdateTime()))
                } catch (e: Exception) {
                    ""
                }
                Text(
                    text = formattedDate,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = colors.secondaryTextColor,
                        fontSize = 10.sp
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        if (!isDir) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colors.overlayColor.copy(alpha = 0.5f))
            )
        }
    }
}


/**
 * Shared by both item layouts, it passes the entry and the caller's modifier to showDirectoryItem.
 * Both callers pass fillMaxSize so the image fills its thumbnail box.
 */
@Composable
fun DirectoryListItemImage(
    item: DirectoryListViewItem,
    modifier: Modifier
) {
    showDirectoryItem(item,modifier)
}

/**
 * Header row with the "all files" label on the left and the sort button on the right, spread apart
 * by SpaceBetween inside a 36 dp high strip.
 */
@Composable
fun DirectoryListType(
    viewModel: DirectoryListViewModel,
    listType:MainDirectoryListType,
) {
    val colors = CompositionLocals.current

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
                color = colors.headerTextColor,
                fontSize = 12.sp
            )
        )

        // The tap sends the current listType with OnDirectoryAscSortTypeModeChanged, and
        // SortToggleIcon draws the icon from that same listType.
        IconButton(
            onClick = {
                viewModel.dispatch(DirectoryListEffectDispatch.OnDirectoryAscSortTypeModeChanged(listType))
            },
            modifier = Modifier.size(36.dp),
        ) {
            SortToggleIcon(listType)
        }
    }
}


@Composable
fun RentaFenListScreen(viewModel: DirectoryListViewModel) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = CompositionLocals.current
    // collectAsState recomposes this screen whenever uiState emits, so the title and content
    // follow the latest state.
    val uiState = viewModel.uiState.collectAsState()
    val events = viewModel.events.collectAsState(null)
    val isRefreshing = remember { mutableStateOf(false) }
    // Sets the local flag first so the indicator appears at once, then asks the view model for a
    // refreshing page load. The trailing Unit makes the lambda's type () -> Unit whatever dispatch
    // returns.
    val refresh = {
        isRefreshing.value = true
        viewModel.dispatch(DirectoryListEffectDispatch.LoadDataForNextPage(isRefresh = true))
        Unit
    }
    // The flag is cleared once no load is running, so the indicator stops when the reload ends.
    LaunchedEffect(uiState.value.isLoading, isRefreshing.value) {
        if (!uiState.value.isLoading) isRefreshing.value = false
    }
    // The pull-refresh indicator shows while isRefreshing is true.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, refresh)

    val context = LocalContext.current
    // isFromShare picks the save_to title; every other state shows move_to.
    val from = if (uiState.value.isFromShare) stringResource(R.string.save_to) else stringResource(R.string.move_to)
    ScreenLayout(
        title = from,
        onLeftBack = { viewModel.dispatch(DirectoryListEffectDispatch.HandleBack) },
        onRight = null,
        onRightClick = null,
        rightIcon = R.drawable.ic_directory_create,
        rightIconDisable = 27.dp
    ) {
        // RentaFenListContent is called with the state holders themselves, not their values, so it
        // reads current values when it composes, and the value it returns is invoked at once
        // inside the layout's content.
        RentaFenListContent(
            viewModel = viewModel,
            pullRefreshState = pullRefreshState,
            uiState = uiState,
            isRefreshing = isRefreshing
        )()
    }

}
