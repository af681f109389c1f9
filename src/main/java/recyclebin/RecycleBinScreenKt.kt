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
import androidx.lifecycle.k1_2
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.baseview.ScreenLayout
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun RecycleBinScreen(viewModel: RecycleBinViewModel) {
    // collectAsState recomposes this screen whenever the view model's state flow emits.
    val pageState = viewModel.state.collectAsState()
    val realColors = MaterialTheme.colorScheme
    val payColors = LocalAppColors.current
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        ScreenLayout(
            title = stringResource(R.string.recycle_bin_title),
            rightText = stringResource(R.string.recycle_bin_clear),
            rightTextColor = payColors.N0,
            onRightClick = { viewModel.onScreenIntent(ScreenInAction.OnClearRecycleBinBtnClick) },
            content = { DirectoryListView(viewModel) }
        )
        // Drawn after the layout so the loading overlay sits above it in the Box.
        FullScreenLoading.showLoading(pageState.value.isLoading)
        // Comes last so the operation screen overlays both the list and the loading overlay.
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
    val isLoadMoreTriggeredState = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = remember(viewModel) { { viewModel.onScreenIntent(ScreenInAction.OnRefresh) } }
    )
    val listState = rememberLazyListState()
    // Keyed on listState, so the collector restarts only for a new list state and is cancelled
    // when this leaves composition.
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
        // Rebuilt only when the pageState holder or viewModel identity changes; new page values
        // arrive by reading pageState, not by re-keying.
        val content = remember(
            pageState,
            viewModel
        ) {
            k1_2(pageState, viewModel, isLoadMoreTriggeredState, 15)
        }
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
        // Drawn last in the Box so the error state covers both the list and the refresh indicator.
        FullScreenError.showErrorState(
            pageState.value.errorType,
            remember(viewModel) { { viewModel.onScreenIntent(ScreenInAction.OnLoadPage) } }
        )
    }
}
