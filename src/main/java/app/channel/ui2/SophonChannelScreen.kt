/*
 * Builds the channel screen: a title bar, a divider and a pull-to-refresh list driven by the view
 * model's state flow. User actions go back to the view model as intents (refresh, retry, item
 * click). A launched effect watches scrolling. The loading, error and empty views are later
 * children of the same Box, so they are drawn over the list.
 */
package app.channel.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.baseview.ScreenLayout
import app.theme.CompositionLocals
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.ui.base.ListEmptyView
import app.channel3.ChannelHeader

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun DirectoryListView(viewModel: MainHomeViewModel) {
    // Each read of uiState.value below subscribes that part of the UI, so a new emitted state
    // recomposes it.
    val uiState = viewModel.state.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    // Passed as mutable state to the scroll collector, and read by the list to decide whether to
    // add the loading row.
    val isLoadingMore = remember { mutableStateOf(false) }
    val colors = CompositionLocals.localValue.current
    // The refresh callback is remembered per view model, so recomposition keeps the same lambda
    // until the view model changes.
    val pullRefreshState = rememberPullRefreshState(
        isRefreshing.value,
        remember(viewModel) { { viewModel.handleIntent(RefreshIntent) } },
    )
    val listState = rememberLazyListState()
    // Keyed on listState, so the collector starts once, restarts only for a new list state, and is
    // cancelled when this composable leaves.
    LaunchedEffect(listState) {
        ListScrollCollector(listState, viewModel, isLoadingMore, uiState).collect(this)
    }
    // With pullRefresh on the Box, a downward drag anywhere over the list triggers the refresh
    // intent.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 200.dp),
            content = {
                val list = uiState.value.channelList
                items(list.size) { index ->
                    ChannelHeader(
                        item = list[index],
                        onClick = { viewModel.handleIntent(ChannelItemClick(it)) },
                        onSubscribed = { viewModel.handleIntent(ChannelItemClick(it)) },
                    )
                }
                // The loading row follows the last channel while the next page loads.
                if (isLoadingMore.value && !uiState.value.isEmpty) {
                    item(content = LoadingItemComposable)
                }
            },
        )
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
        // These come after the list and the indicator, so they cover both whenever they are shown.
        FullScreenLoading(uiState.value.isLoading)
        // Retry sends its own intent, and its lambda is remembered per view model in the same way
        // as refresh.
        FullScreenError(
            uiState.value.errorType,
            remember(viewModel) { { viewModel.handleIntent(RetryIntent) } },
        )
        // Because the state's default isEmpty is true, the empty view shows until the view model
        // emits a state that says otherwise.
        if (uiState.value.isEmpty) {
            ListEmptyView()
        }
    }
}

@Composable
public fun SophonChannelScreen(viewModel: MainHomeViewModel) {
    // The divider colour comes from the palette held in a composition local.
    val colors = CompositionLocals.localValue.current
    Column {
        // 标题栏
        ScreenLayout(
            title = "Sophon Channel",
            content = {},
        )
        
        // 分隔线
        Spacer(
            modifier = Modifier.height(0.5.dp).fillMaxWidth()
                .background(colors.divider)
        )
        
        // 目录列表
        DirectoryListView(viewModel)
    }
}
