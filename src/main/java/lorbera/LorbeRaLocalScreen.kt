/*
 * Renders a local directory listing in Jetpack Compose, driven by the state flow of
 * LorbeRaViewModel. LorbeRaLocalScreen sends RequestInit each time the screen is resumed and then
 * hands off to UploadList. UploadList collects the same state and shows rows in a pull-to-refresh
 * LazyColumn. It turns taps into RequestNextLevel for directories or ClickFile for files, asks for
 * thumbnails for the first few visible rows, and overlays full-screen error states.
 * DirectoryListItem draws a single row: a thumbnail with a play badge for videos, the name, and a
 * line with size and time.
 */
package lorbera

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.compose.MelmeLorAction
import app.nav.base.CommonUtils
import app.theme.CompositionLocals

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

import app.ui.base.FullScreenError
import app.ui.base.ImageLoad

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Draws one row. The whole row is clickable and reports taps through onItemClick.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val theme = CompositionLocals.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 55dp box stacks the thumbnail and, for videos, a 20dp play icon centred on it. The
        // icon is declared after the image, so it draws on top.
        Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
            DirectoryListItemImage(
                item,
                modifier = Modifier
                    .fillMaxSize()
            )

            if (item.fileExtensionType == FileExtensionType.VIDEO) {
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
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val textStyle = MaterialTheme.typography.bodyMedium.copy(color = theme.primaryText)
            Text(
                text = item.fileName,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(5.dp))
            Row(verticalAlignment = Alignment.Top) {
                // Size and the separator dot appear only for files, so directory rows show just
                // the time.
                if (!item.isDirectory) {
                    val textSize = MaterialTheme.typography.bodySmall.copy(
                        color = theme.secondaryText,
                        fontSize = 10.sp
                    )
                    Text(text = CommonUtils.formatBytes(item.fileSize), style = textSize)
                    Text(text = "·", style = textSize)
                }

                // updateTime is passed to Date, so it is read as epoch milliseconds. It is shown
                // as month/day and hours:minutes:seconds with no year, in the default locale and
                // time zone. Any exception yields an empty string, so the row still renders.
                val formatTime = try {
                    // SimpleDateFormat is not thread-safe, so a new instance is created here
                    // rather than shared.
                    val dateFormat = SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault())
                    dateFormat.format(Date(item.updateTime))
                } catch (e: Exception) {
                    ""
                }
                Text(
                    text = formatTime,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = theme.secondaryText,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}

/**
 * Delegates image drawing to ImageLoad.showDirectoryItem, passing the caller's modifier through
 * unchanged.
 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    ImageLoad.showDirectoryItem(item, modifier)
}

@Composable
fun LorbeRaLocalScreen(viewModel: LorbeRaViewModel) {
    val viewState by viewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. repeatOnLifecycle runs the block each time the owner reaches
    // RESUMED and cancels it when the owner drops below that state. So RequestInit is sent on
    // first display and again on every return to the foreground.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.onEvent(LorbeRaEvent.RequestInit)
        }
    }

    UploadList(viewModel)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UploadList(viewModel: LorbeRaViewModel) {
    val viewState by viewModel.state.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val theme = CompositionLocals.current
    val listState = rememberLazyListState()
    // The spinner's refreshing flag is bound to isLoading, and releasing a pull gesture sends a
    // Refresh event.
    val pullToRefreshState = rememberPullRefreshState(viewState.isLoading, { viewModel.onEvent(
        LorbeRaEvent.Refresh) })

    // copyDialogValue controls whether the copy dialog is visible, and copyText is reset to null
    // when that dialog is dismissed.
    val copyDialogValue = remember { mutableStateOf(false) }
    val copyText = remember { mutableStateOf<String?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState
            ) {
                // Each key combines the item's identityHashCode with its row index. The same item
                // at a different position therefore gets a distinct key, which keeps LazyColumn
                // keys unique.
                itemsIndexed(
                    viewState.showList,
                    { index, item ->
                        item.identityHashCode + index.toString()
                    }
                ) { index, item ->
                    DirectoryListItem(
                        item,
                        onItemSelectedChange = {

                        },
                        onItemClick = {
                            if (item.isDirectory) {
                                // A directory tap asks the view model to descend one level, while
                                // a file tap goes to ClickFile.
                                viewModel.onEvent(LorbeRaEvent.RequestNextLevel(item))
                            }else {
                                viewModel.onEvent(LorbeRaEvent.ClickFile(item))
                            }
                        }
                    )
                }
            }

            // The indicator is declared after the list in the same Box, so it draws over the list
            // at the top centre.
            PullRefreshIndicator(
                refreshing = viewState.isLoading,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        MelmeLorAction.showCopyDialog(copyDialogValue) {
            copyText.value = null
        }

        // listState is remembered, so this effect runs once when UploadList enters composition,
        // not on every scroll. After 300ms it requests thumbnails for rows from the first visible
        // index f up to min(f + 3, size) - 1. For example, with f = 0 and two items, it requests
        // rows 0 and 1. An empty list at that moment requests nothing.
        LaunchedEffect(listState) {
            delay(300)
            if (viewState.showList.isNotEmpty()) {
                val countLimit = (listState.firstVisibleItemIndex + 3).coerceAtMost(
                    viewState.showList.size
                )
                for (i in listState.firstVisibleItemIndex until countLimit) {
                    // A 10ms pause separates successive thumbnail requests.
                    delay(10)
                    // getOrNull skips the row if the list shrank after countLimit was computed.
                    val item = viewState.showList.getOrNull(i)
                    if (item != null) {
                        viewModel.onEvent(LorbeRaEvent.RequestThumb(item, addVideoApi = true))
                    }
                }
            }
        }

        // Shows the empty-content overlay once initial loading has finished with no rows. This is
        // independent of the errorType overlay below.
        if (viewState.isDataInitEnd && viewState.showList.isEmpty()) {
            FullScreenError.showErrorState(
                ScreenErrorType.NO_CONTENT
            )
        }
        // Retry reads viewModel.state.value at tap time instead of the captured viewState, so it
        // acts on the latest error. NO_CONTENT triggers a Refresh, and any other type re-runs
        // RequestInit.
        FullScreenError.showErrorState(
            viewState.errorType,
            onRetry = {
                when (viewModel.state.value.errorType) {
                    ScreenErrorType.NO_CONTENT -> {
                        viewModel.onEvent(LorbeRaEvent.Refresh)
                    }
                    else ->{
                        viewModel.onEvent(LorbeRaEvent.RequestInit)
                    }
                }
            }
        )
    }
}
