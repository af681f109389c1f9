/*
 * Compose screen for the recent-file list, which can switch to a hidden-file list.
 * RecentFileScreen picks the title, icon and analytics event from isEyeHidden. It wraps
 * DirectoryListView in ScreenLayout and lays the operation screen over it. DirectoryListView
 * collects uiStateView and stacks the paged list under the pull-to-refresh, loading, error and
 * empty overlays. It also starts the scroll effect that feeds paging. Every user action goes back
 * to the view model through handleIntent or onRefresh.
 */
package recentfile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.baseview.ScreenLayout
import app.directory3.DirectoryOperationScreen
import app.ui.base.ListEmptyView
import app.ui.base.FullScreenLoading
import app.ui.base.showErrorState
import app.recentfile.view.DirectoryListItem
import analytics.AnalyticsTracker
import unnamed.setMapEntry
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cloud.sophon.android.android.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListView(viewModel: RecentFileViewModel) {
    //UI
    val uiStateView = viewModel.uiStateView.collectAsState()
    // Local flag that drives both the pull state and the indicator below; a pull itself calls
    // viewModel.onRefresh directly.
    val isRefreshing = remember { mutableStateOf(false) }
    // Shared between the scroll effect and the list builder, so both see the same remembered value
    // across recompositions.
    val isScrolled = remember { mutableStateOf(false) }
    val pullState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = viewModel::onRefresh
    )

    //Scroll Position
    val gridState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Keyed on gridState, so the collector starts once and restarts only if a different list state
    // object is supplied. It lives as long as this composable stays in composition.
    LaunchedEffect(gridState) {
        ScrollPositionEffect(gridState, viewModel, isScrolled, uiStateView)
    }

    //This box contain the list and the loading indicator and error
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullState)
    ) {
        // Box draws its children in order, so the indicator, the loading view, the error view and
        // the empty view all paint on top of the list. The 200dp bottom padding leaves room below
        // the last row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 200.dp),
            state = gridState
        ) {
            // Reads uiStateView.value inside the list scope, so a new model re-runs this builder
            // with the new rows and the new loading-more flag.
            recentFileItemsList(uiStateView, viewModel, isScrolled)
        }

        //Pull refresh indicator
        PullRefreshIndicator(
            isRefreshing.value, pullState, Modifier.align(Alignment.TopCenter)
        )

        //Loading View
        FullScreenLoading(uiStateView.value.isLoading)

        //Error View
        showErrorState(uiStateView.value.errorType, viewModel::onRefresh)

        //Empty View
        if (uiStateView.value.isEmpty) {
            // Shown over the still-present LazyColumn only while the model reports an empty
            // result.
            ListEmptyView()
        }
    }
}

@Composable
fun RecentFileScreen(viewModel: RecentFileViewModel) {
    //UI
    val uiStateView by viewModel.uiStateView.collectAsState()

    // The operation screen is placed after ScreenLayout in this Box, so it draws above the list
    // and its header.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        //Screen Stat and Analytics
        val title = if (uiStateView.isEyeHidden) {
            // This runs in an effect, so the event is sent once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                setMapEntry("content", "", AnalyticsTracker, "open_hide_list_page")
            }
            stringResource(R.string.main_home_hide_file)
        } else {
            LaunchedEffect(Unit) {
                setMapEntry("content", "", AnalyticsTracker, "open_recent_list_page")
            }
            stringResource(R.string.main_home_recent_file)
        }

        // The title and the icon both follow isEyeHidden. Tapping the icon sends the shared
        // UpdateHideStatus instance, and the view model's resulting state flips both.
        ScreenLayout(title = title,
            iconRes = if (uiStateView.isEyeHidden) R.drawable.icon_eye_hide else R.drawable.icon_eye_show,
            onClick = { viewModel.handleIntent(UpdateHideStatus.instance) },
            content = {
                DirectoryListView(viewModel)
            })


        DirectoryOperationScreen(viewModel = viewModel)
    }
}

/**
 * The rows of the recent (or hidden) list: a tap opens the file or folder, the check box selects it
 * for the operation bar. A spinner row follows while the next page loads.
 */
fun LazyListScope.recentFileItemsList(
    uiStateView: State<RecentFileModel>,
    viewModel: RecentFileViewModel,
    isScrolled: MutableState<Boolean>
) {
    // Rows are keyed by fileId, so the keys must be unique; Compose rejects duplicate keys in one
    // list.
    items(uiStateView.value.directoryItems, key = { it.fileId }) { item ->
        DirectoryListItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { viewModel.handleIntent(OnItemClickIntent(item)) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            item = item,
            onCheckedChange = { checked -> viewModel.handleIntent(OnItemSelectedChange(item, checked)) }
        )
    }
    if (uiStateView.value.isLoadingMore) {
        // The spinner is appended as a last extra item only while the next page is loading, so it
        // scrolls in after the final row.
        item { LoadingIndicatorItem.run { Content() } }
    }
}
