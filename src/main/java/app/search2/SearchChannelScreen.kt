package app.search2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.directory3.DirectoryOperationScreen
import app.search3.SearchChannelViewScreen
import app.search3.SearchChannelInputView
import app.search.SearchDeleteHistoryDialog
import app.directory.SearchTypeAndHistory
import app.directory.DirectoryLazyColumnView
import app.ui.base.FullScreenLoading
import app.theme.LocalAppColors

val padding = 15.dp

@Composable
fun SearchScreen(viewModel: SearchViewModel) {
    val uiState by viewModel.uiState21.collectAsState()
    val colors = LocalAppColors.current
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    val safeInsets =
        WindowInsets.systemBars.union(WindowInsets.displayCutout).asPaddingValues()


    // Insets are applied before the background and tap handler, so the system bar and cutout areas
    // are neither painted nor tappable.
    Box(
        modifier = Modifier
            .padding(safeInsets)
            .fillMaxSize()
            .background(colors.background)
            .pointerInput(Unit) {
                // Taps that no child handles dismiss the soft keyboard, so tapping empty space
                // closes the search field's keyboard.
                detectTapGestures { keyboardController?.hide() }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Until channelInfo is set, only the empty background is shown, and none of the search UI
        // is composed.
        if (uiState.channelInfo != null) {
            SearchScreenView(viewModel) {
                viewModel.handleOperation(ScreenClickEvent.ShowBottomSheetDialog)
            }
            // Box children stack in call order, so each later overlay draws above the search view.
            SearchDeleteHistoryDialog(
                uiState.isShowDeleteHistoryDialog,
                null,
                { viewModel.handleOperation(ScreenClickEvent.HideClearHistoryDialog) },
                { viewModel.handleOperation(ScreenClickEvent.ClearAllHistory) }
            )
            // The loading overlay covers the search view and dialog, but the two screens below
            // still draw above it.
            FullScreenLoading(uiState.isLoading)
            // Anchored to the bottom edge, independent of the TopStart alignment used for the
            // other children.
            SearchChannelViewScreen(viewModel, modifier = Modifier.align(Alignment.BottomCenter))
            DirectoryOperationScreen(viewModel)
        }
    }

}


@Composable
fun SearchScreenView(
    viewModel: SearchViewModel,
    showBottomSheetDialog: () -> Unit
) {
    // This collects the same uiState21 flow as SearchScreen, so it recomposes on its own without
    // the caller passing state down.
    val uiSearchState by viewModel.uiState21.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 搜索框
        Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {

            // The context is captured here for executeSearch, which needs it both on submit and on
            // retry.
            SearchChannelInputView(
                currentSearchKey = uiSearchState.currentSearchKey,
                currentSearchTypes = uiSearchState.currentSearchTypes,
                onSearchKeyChanged = { viewModel.onEvent(SearchEvent.KeyChanged(it)) },
                onAddSearchType = { viewModel.onEvent(SearchEvent.AddSearchType(it)) },
                onSearchChannel = { viewModel.executeSearch(context) },
                onShowSearchHistory = {
                    viewModel.handleOperation(ScreenClickEvent.ShowSearchHistory)
                },
                onHideSearchHistory = {
                    viewModel.handleOperation(ScreenClickEvent.HideSearchHistory)
                }
            )
        }

        // The history panel and the directory list are never shown together; the
        // isShowingSearchHistory flag picks one.
        if (uiSearchState.isShowingSearchHistory) {
            //搜索历史记录
            Column(
                modifier = Modifier.padding(horizontal = padding, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SearchTypeAndHistory(
                    currentSearchTypesIsEmpty = uiSearchState.currentSearchTypes.isEmpty(),
                    searchTypeList = uiSearchState.searchTypeList,
                    searchHistory = uiSearchState.searchHistory,
                    onLongClickSearchType = { item, position ->
                        viewModel.onEvent(SearchEvent.LongClickSearchType(context, item, position))
                    },
                    onSortSearchType = { viewModel.onEvent(SearchEvent.SortSearchType(context, it)) },
                    onUpdateOperation = {
                        viewModel.updateScreenOperation(
                            context,
                            action = it,
                            showBottomSheetDialog
                        )
                    },
                    onDeleteAllHistory = {
                        viewModel.handleOperation(ScreenClickEvent.ShowClearHistoryDialog)
                    }
                )
            }
        } else {
            //搜索目录列表
            DirectoryLazyColumnView(
                currentSearchKey = uiSearchState.currentSearchKey,
                isShowShareCodeItem = uiSearchState.isShowShareCodeItem,
                shareInfoViewItem = uiSearchState.shareInfoViewItem,
                directoryItems = uiSearchState.directoryItems,
                channels = uiSearchState.channels,
                shortDramas = uiSearchState.shortDramas,
                error = uiSearchState.errorType,
                onShareClick = { viewModel.handleOperation(ScreenClickEvent.HandleResourcesSharing) },
                onPlayVideo = { viewModel.onEvent(SearchEvent.UpdatePlayerUrl(it)) },
                onShowBottomSheetDialog = { viewModel.onEvent(SearchEvent.UpdateSelectedItem(it)) },
                onSelectedCategory = { category, index ->
                    viewModel.onEvent(SearchEvent.SelectCategory(category, index))
                },
                onLoadNextPageEvent = { viewModel.handleOperation(ScreenClickEvent.LoadNextPage) },
                onAddItemsToList = { viewModel.handleAddItemsToList() },
                onRetryRequest = { viewModel.executeSearch(context) }
            )
        }

        // Bottom gap matches the shared padding used around the search box.
        Spacer(modifier = Modifier.height(padding))
    }

}
