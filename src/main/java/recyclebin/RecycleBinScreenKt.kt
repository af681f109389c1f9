/*
 * Builds the recycle bin screen in Compose: a titled layout whose right-hand text sends the
 * empty-bin action, a pull-to-refresh list of deleted files, and overlays for loading, errors and
 * item operations. Both composables collect the view model's state. Every user action here goes
 * back as an intent object through handleIntent, so the view model makes all state changes. A
 * PageStateCollector, launched once per list state, watches the scroll position and shares the
 * load-more flag with the list content.
 */
@file:JvmName("RecycleBinScreenKt")

package recyclebin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.recyclebin.DirectoryListItem
import app.ui.recyclebin.RecycleBinExtendContent
import com.cloud.sophon.android.models.enums.VipType
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.baseview.ScreenLayout
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun RecycleBinScreen(viewModel: RecycleBinViewModel) {
    // collectAsState turns the view model's state into Compose state, so each new RecycleBinModel
    // recomposes whatever reads pageState.value.
    val pageState = viewModel.state.collectAsState()
    val realColors = MaterialTheme.colorScheme
    val payColors = LocalAppColors.current
    // Box children are drawn in order, so the loading overlay and the operation screen cover the
    // layout beneath them.
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        ScreenLayout(
            title = stringResource(R.string.recycle_bin_title),
            rightText = stringResource(R.string.recycle_bin_clear),
            rightTextColor = payColors.N0,
            onClick = { viewModel.handleIntent(EmptyRecycleBinAction) },
            content = { DirectoryListView(viewModel) }
        )
        // Covers the screen while the model's isLoading is true; reading the value here recomposes
        // this scope on each emission.
        FullScreenLoading(pageState.value.isLoading)
        DirectoryOperationScreen(viewModel = viewModel)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListView(
    viewModel: RecycleBinViewModel
) {
    val pageState = viewModel.state.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    // Remembered so they survive recomposition; the load-more flag is shared by the collector and
    // the list content.
    val isLoadMoreTriggeredState = remember { mutableStateOf(false) }
    // The refresh callback is remembered per view model, so the pull state does not get a new
    // lambda on each recomposition.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = remember(viewModel) { { viewModel.handleIntent(RefreshDirectoryEvent.INSTANCE) } }
    )
    val listState = rememberLazyListState()
    // Keyed on listState, so the collector starts once and is restarted only if the list state
    // object changes. It is cancelled when this composable leaves the composition.
    LaunchedEffect(listState) {
        PageStateCollector(listState, viewModel, isLoadMoreTriggeredState, pageState)
            .collectWith(this)
    }
    Box(
        modifier = Modifier.Companion
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // Keys are the State holder and the view model, not the model value. The lambda reads
        // pageState.value itself when the list runs it, so new pages appear without rebuilding the
        // lambda.
        val content = remember(
            pageState,
            viewModel
        ) {
            recycleBinContent(pageState, viewModel, isLoadMoreTriggeredState)
        }
        // The 200 dp bottom padding lets the last rows scroll that far past the end of the list.
        LazyColumn(
            modifier = Modifier.Companion.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 200.dp),
            content = content
        )
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.Companion.align(Alignment.Companion.TopCenter)
        )
        // Shows a full-screen error for the model's errorType. Its retry sends the same refresh
        // event as pulling down.
        FullScreenError.showErrorState(
            pageState.value.errorType,
            remember(viewModel) { { viewModel.handleIntent(RefreshDirectoryEvent.INSTANCE) } }
        )
    }
}

/**
 * The list: the tip bar that offers a longer keeping time (to regular members), the deleted files
 * (the check box selects them for restore or delete), then a spinner row while the next page loads.
 */
fun recycleBinContent(
    pageState: State<RecycleBinModel>,
    viewModel: RecycleBinViewModel,
    isLoadMoreTriggeredState: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    val page = pageState.value
    if (page.vipType == VipType.REGULAR) {
        // Added only for REGULAR members, so for any other vipType the list starts with the first
        // file row. Its click sends ActionOpenSearch.
        item { RecycleBinExtendContent { viewModel.handleIntent(ActionOpenSearch) } }
    }
    items(page.directoryItems, key = { it.fileId }) { item ->
        DirectoryListItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { viewModel.handleIntent(OnItemClick(item)) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            item = item,
            onCheckedChange = { checked -> viewModel.handleIntent(OnItemSelectedChange(item, checked)) }
        )
    }
    if (page.isLoadingMore) {
        // Added after the files only while isLoadingMore is true, so the spinner always sits at
        // the current end of the list.
        item { LoadingItemContent() }
    }
}
