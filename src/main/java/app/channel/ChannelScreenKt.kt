/*
 * Renders the channel list screen: a titled layout whose action icon asks the view model to show
 * the create-channel sheet, and a pull-to-refresh list of channel headers fed by the view model's
 * uiState flow. DirectoryListView reads uiState for the list, the paging total, the loading flag,
 * the error type and the empty flag. It sends user actions back as intents through handleIntent,
 * or as direct loadChannels calls. Paging follows the scroll position, and a local isLoadingMore
 * flag blocks repeat requests and adds a spinner row while it is set. When the state reports no
 * loading and an empty list, ChannelListEmptyView covers the list with a prompt whose button sends
 * the same create intent as the title icon.
 */
@file:JvmName("ChannelScreenKt")

package app.channel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

import app.channel3.ChannelHeader
import app.baseview.ScreenLayout
import app.theme.LocalAppColors
import app.ui.appClickable
import app.ui.base.FullScreenLoading
import app.ui.base.showErrorState
import kotlinx.coroutines.flow.first

/**
 * Full-size placeholder drawn over an empty list; its only interaction is the button box, which
 * calls onItemClick, so the caller decides what creating means.
 */
@Composable
fun ChannelListEmptyView(onItemClick: () -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.ic_channel_nodata),
                contentDescription = null,
                modifier = Modifier.size(210.dp)
            )
            Text(
                text = stringResource(R.string.generate_a_shareable_link),
                modifier = Modifier.padding(horizontal = 50.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(color = appColors.textSecondary)
            )
            // fillMaxWidth followed by wrapContentWidth centres the fixed 175 dp button inside the
            // 22 dp padded full-width row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(22.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)
            ) {
                // The whole 175 by 50 dp rounded box is the tap target, not just the label text.
                Box(
                    modifier = Modifier
                        .width(175.dp)
                        .height(50.dp)
                        .background(Color(0xFFF9D83B), RoundedCornerShape(12.dp))
                        .appClickable { onItemClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.create),
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * Hosts the list inside ScreenLayout and leaves all list data and loading to DirectoryListView.
 */
@Composable
fun ChannelScreen(viewModel: ChannelListViewModel) {
    val appColors = LocalAppColors.current
    val uiState by viewModel.uiState.collectAsState()
    // The add icon at the end of the title bar opens the create-channel sheet.
    ScreenLayout(
        title = stringResource(R.string.channel),
        onClick = { viewModel.handleIntent(ShowCreateChannel(true)) },
        iconRes = R.drawable.ic_channal_add,
        iconSize = 24.dp
    ) {
        DirectoryListView(viewModel)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListView(viewModel: ChannelListViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val isRefreshing by remember { mutableStateOf(false) }
    var isLoadingMore by remember { mutableStateOf(false) }
    val appColors = LocalAppColors.current
    // A completed pull gesture calls loadChannels directly rather than sending an intent.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.loadChannels() })
    val layoutDirection = LocalLayoutDirection.current
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Thin 0.5 dp divider line emitted ahead of the list box.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(appColors.divider)
    )

    // Requests the next page once the last item becomes visible
    LaunchedEffect(listState) {
        // Falls back to index 0 when nothing is laid out; the total > 0 check below keeps that
        // case from triggering a load.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastVisible ->
                val total = listState.layoutInfo.totalItemsCount
                // uiState.total is a string, and a value that does not parse counts as 0, which
                // stops paging. For example, with 20 channels loaded, a total of "45" and the last
                // row visible, a page is requested; with a total of "20" or "abc", nothing is
                // requested.
                if (total > 0 && lastVisible >= total - 1 && !isLoadingMore && uiState.channelList.size < (uiState.total.toIntOrNull() ?: 0)) {
                    // Set before the intent so that the spinner row is added and any later scroll
                    // check sees a load in progress.
                    isLoadingMore = true
                    viewModel.handleIntent(LoadMoreChannelAction.instance)
                    // The flag is cleared once the load has finished, whether it failed or not.
                    viewModel.uiState.first { !it.isLoading }
                    isLoadingMore = false
                }
            }
    }

    // Children of this Box draw in order, so the loading overlay, the error state and the empty
    // view all sit on top of the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // The 200 dp bottom padding lets the last rows scroll well clear of the screen bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.listBackground),
            state = listState,
            contentPadding = PaddingValues(bottom = 200.dp)
        ) {
            // Rows are identified by position; a tap sends OnItemClickAction with that row's
            // channel, and the subscribe callback does nothing here.
            items(uiState.channelList) { directory ->
                ChannelHeader(item = directory, onClick = {
                    viewModel.handleIntent(OnItemClickAction(directory))
                }, onSubscribed = {})
            }
            // While a page loads, this extra row also raises totalItemsCount by one.
            if (isLoadingMore) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = appColors.textSecondary)
                    }
                }
            }
        }
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        FullScreenLoading(uiState.isLoading)
        val errorType: ScreenErrorType = uiState.errorType
        // The retry callback reloads through loadChannels, the same path as pull-to-refresh.
        showErrorState(errorType, { viewModel.loadChannels() })
        // Both checks are needed so that the empty prompt stays hidden while a load is in
        // progress, even if the list has no items yet.
        if (!uiState.isLoading && uiState.isEmpty) {
            ChannelListEmptyView { viewModel.handleIntent(ShowCreateChannel(true)) }
        }
    }
}
