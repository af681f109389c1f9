/*
 * Builds the search screen in Jetpack Compose and routes user input back to the view model as
 * intents. SearchScreen collects the view model's uiState flow and stacks the main view, a
 * delete-history dialog, a loading overlay and the directory operation screen in one Box.
 * SearchScreenView shows either search types and history or a result list, depending on
 * uiState.isShowingSearchHistory. Events reach SearchViewModel.handleIntent either through inline
 * lambdas or through callback objects built from the view model and an integer. These are
 * remembered, so recompositions reuse the same instances until their keys change.
 */
@file:JvmName("SearchScreenKt")

package search2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.ExperimentalMaterialApi
import app.webview.TypefaceLoader
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchTypeData
import app.directory3.DirectoryOperationScreen
import app.search.SearchDeleteHistoryDialog
import app.search.SearchHistoryFlowRow
import app.search.SearchInputView
import app.search.SearchTypeFlowRow
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading

/**
 * Shared spacing for outer padding, section padding and vertical spacers across every composable
 * here.
 */
val ContentPadding = 15.dp

/**
 * Root composable: the insets-padded, full-size Box whose later children draw over earlier ones,
 * so the dialog, loading overlay and DirectoryOperationScreen sit above the search content.
 */
@Composable
fun SearchScreen(viewModel: SearchViewModel) {
    // Delegated state, so each new value emitted by uiState recomposes the readers below.
    val uiState by viewModel.uiState.collectAsState()
    val appColors = CompositionLocals.localValue.current
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val keyboardController = LocalSoftwareKeyboardController.current
    // union takes the larger inset on each side, so a 24dp status bar under a 32dp top cutout
    // yields 32dp of top padding.
    val combinedInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout)
    // Padding comes before background, so the background colour fills only the area inside the
    // insets.
    val searchScreenModifier = Modifier
        .padding(combinedInsets.asPaddingValues())
        .fillMaxSize()
        .background(appColors.background)
        .pointerInput(Unit) { KeyboardDismissOnTap(keyboardController ?: return@pointerInput).invoke(this) }

    // Passed to SearchScreenView as its showBottomSheetDialog callback, which it invokes after a
    // long press on a history entry.
    val searchCallback = remember(viewModel) {
        SearchActionCallback(viewModel, 0)
    }
    Box(modifier = searchScreenModifier, contentAlignment = Alignment.TopStart) {
        SearchScreenView(viewModel, searchCallback)
        // Visibility follows uiState.isShowDeleteHistoryDialog, and both buttons are remembered
        // against the view model so they are not rebuilt on each recomposition.
        SearchDeleteHistoryDialog(
            show = uiState.isShowDeleteHistoryDialog,
            onActionClick = remember(viewModel) { SearchActionCallback(viewModel, 4) },
            onCancelClick = remember(viewModel) { SearchActionCallback(viewModel, 6) },
        )
        FullScreenLoading(uiState.isLoading)
        DirectoryOperationScreen(viewModel = viewModel)
    }
}

/**
 * Lays out the search input at the top and, below it, one of two bodies chosen by
 * isShowingSearchHistory, ending with a fixed spacer.
 */
@Composable
fun SearchScreenView(
    viewModel: SearchViewModel,
    showBottomSheetDialog: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // These callback objects are keyed on the view model (and context where they take it), so a
    // new view model gets new instances.
    val searchInputCallback = remember(viewModel) {
        SearchUiCallback(viewModel, 1)
    }
    val searchTypeCallback = remember(viewModel) {
        SearchUiCallback(viewModel, 0)
    }
    val clearSearchTypeCallback = remember(context, viewModel) {
        SearchExecuteCallback(context, viewModel, 1)
    }
    val clearSearchKeyCallback = remember(viewModel) {
        SearchActionCallback(viewModel, 1)
    }
    val searchCallback = remember(viewModel) {
        SearchActionCallback(viewModel, 2)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.padding(ContentPadding), contentAlignment = Alignment.TopStart
        ) {
            // Each SearchInputView event is bound to one of the remembered callback objects above,
            // paired by argument name.
            SearchInputView(
                searchText = uiState.currentSearchKey,
                searchType = uiState.currentSearchTypes,
                onSearchTypeItemClick = searchInputCallback,
                onValueChange = searchTypeCallback,
                onSubmitSearchKey = clearSearchTypeCallback,
                onClearClick = clearSearchKeyCallback,
                onCancelButtonClick = searchCallback
            )
        }
        // Recomputed on each uiState change, so the screen switches bodies as soon as the flag
        // flips.
        if (uiState.isShowingSearchHistory) {
            val selectSearchTypeCallback = remember(context, viewModel) {
                { data: SearchTypeData, checked: Boolean ->
                    TypefaceLoader.hideSoftKeyboard(context)
                    // The keyboard is hidden before the intent is sent, so the selection does not
                    // leave the input focused over the history.
                    viewModel.handleIntent(OnSearchTypeItemClick(data, checked))
                }
            }
            val searchEachItemCallback = remember(context, viewModel) {
                { position: Int ->
                    TypefaceLoader.hideSoftKeyboard(context)
                    viewModel.handleIntent(OnSearchHistoryItemClick(position))
                }
            }
            val openCloudSettingCallback = remember(context, viewModel, showBottomSheetDialog) {
                { position: Int ->
                    // A long press picks the entry, then asks whether to delete it.
                    viewModel.handleIntent(UpdateSearchHistory(position))
                    // UpdateSearchHistory is sent first, so the view model already holds the
                    // chosen position when showBottomSheetDialog runs.
                    showBottomSheetDialog()
                }
            }
            val clearAllSearchHistoryCallback = remember(viewModel) {
                SearchActionCallback(viewModel, 3)
            }
            Column(
                modifier = Modifier.padding(horizontal = ContentPadding, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Type chips are shown only while no search type is selected, because the first
                // argument is currentSearchTypes.isEmpty().
                SearchTypeAndHistory(
                    uiState.currentSearchTypes.isEmpty(),
                    uiState.searchTypeList,
                    uiState.searchHistory,
                    selectSearchTypeCallback,
                    searchEachItemCallback,
                    openCloudSettingCallback,
                    clearAllSearchHistoryCallback
                )
            }
        } else {
            val noSearchResultCallback = remember(viewModel) {
                SearchActionCallback(viewModel, 5)
            }
            val selectSearchResultCallback = remember(viewModel) {
                SearchUiCallback(viewModel, 2)
            }
            val subscribeCallback = remember(viewModel) {
                SearchUiCallback(viewModel, 3)
            }
            val selectChannelCallback = remember(viewModel) {
                { item: Any, isSelected: Boolean -> viewModel.handleIntent(OnItemSelectedChange(item as DirectoryListViewItem, isSelected)) }
            }
            val onShowChannelViewCallback = remember(viewModel) {
                SearchActionCallback(viewModel, 7)
            }
            val onShowFileViewCallback = remember(viewModel) {
                SearchActionCallback(viewModel, 8)
            }
            val openPasswordSearchItemCallback = remember(context, viewModel) {
                SearchExecuteCallback(context, viewModel, 0)
            }
            // Every list, flag and error value comes straight from uiState, so the result view
            // holds no copy of the search results.
            DirectoryLazyColumnView(
                searchKeyword = uiState.currentSearchKey,
                showShareInfo = uiState.isShowShareCodeItem,
                isShowFileAll = uiState.isShowFileAll,
                isShowChannelAll = uiState.isShowChannelAll,
                shareInfo = uiState.shareInfoViewItem,
                directoryItems = uiState.directoryItems,
                channels = uiState.channels,
                shortDramas = uiState.shortDramas,
                errorType = uiState.errorType,
                onRefresh = noSearchResultCallback,
                onItemClick = selectSearchResultCallback,
                onSubscribed = subscribeCallback,
                onItemSelectedChange = selectChannelCallback,
                onShowChannelView = onShowChannelViewCallback,
                onShowFileView = onShowFileViewCallback,
                onLanmeZaItemClick = openPasswordSearchItemCallback,
            )
        }
        // Runs after either branch, so both bodies end with the same bottom gap.
        Spacer(modifier = Modifier.height(ContentPadding))
    }
}

/**
 * Draws the optional search-type chips and, if any history exists, a header with a clear icon
 * above the history chips. Taps, long presses and clear-all are forwarded by position or item to
 * the caller's lambdas.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchTypeAndHistory(
    showSearchTypes: Boolean,
    searchTypeList: List<SearchTypeData>,
    searchHistory: List<SearchHistoryData>,
    onSearchTypeItemClick: (SearchTypeData, Boolean) -> Unit,
    onSearchHistoryItemClick: (Int) -> Unit,
    onSearchHistoryItemLongClick: (Int) -> Unit,
    onClearAllSearchHistoryClick: () -> Unit,
) {
    val appColors = CompositionLocals.localValue.current
    Spacer(modifier = Modifier.height(ContentPadding))
    if (showSearchTypes) {
        // A no-op remembered without keys, so SearchTypeFlowRow receives the same lambda instance
        // on every recomposition.
        val onTypesVisibilityChange = remember { { _: Int -> } }
        SearchTypeFlowRow(searchTypeList, onSearchTypeItemClick, onTypesVisibilityChange)
    }
    Spacer(modifier = Modifier.height(ContentPadding))
    // With an empty history, neither the header nor the clear icon is drawn, so clear-all cannot
    // be reached.
    if (searchHistory.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ContentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.search_file_history),
                modifier = Modifier.weight(1f),
                color = appColors.secondaryText,
                fontSize = 14.sp
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_clear_search_history),
                contentDescription = "Clear",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(onClick = onClearAllSearchHistoryClick)
            )
        }
        SearchHistoryFlowRow(
            searchHistory,
            onSearchHistoryItemClick,
            onSearchHistoryItemLongClick,
        )
    }
}


/**
 * Result list with pull-to-refresh. The LazyColumn, the refresh indicator and the error overlays
 * share one full-size Box, so the overlays draw on top of the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryLazyColumnView(
    searchKeyword: String,
    showShareInfo: Boolean,
    isShowFileAll: Boolean = false,
    isShowChannelAll: Boolean = false,
    shareInfo: ShareInfoViewItem?,
    directoryItems: List<Any>,
    channels: ArrayList<*>,
    shortDramas: ArrayList<*>,
    errorType: ScreenErrorType,
    onRefresh: () -> Unit,
    onItemClick: (Any) -> Unit,
    onSubscribed: (Any) -> Unit,
    onItemSelectedChange: (Any, Boolean) -> Unit,
    onShowChannelView: () -> Unit,
    onShowFileView: () -> Unit,
    onLanmeZaItemClick: () -> Unit,
) {
    var isRefreshing by remember { mutableStateOf(false) }
    // Pulling the list calls onRefresh, which is the same callback used for retry on the error
    // screen.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    val context = LocalContext.current
    val appColors = CompositionLocals.localValue.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 200.dp),
            content = DirectoryLazyColumnContent(
                showShareInfo,
                directoryItems,
                isShowChannelAll,
                channels,
                shortDramas,
                shareInfo,
                onLanmeZaItemClick,
                appColors,
                searchKeyword,
                onItemSelectedChange,
                onItemClick,
                context,
                onSubscribed,
                onShowChannelView,
            )
        )
        PullRefreshIndicator(
            isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter)
        )
        // Runs for every errorType, and the not-found overlay below can draw over it in the same
        // Box.
        FullScreenError.showErrorState(errorType = errorType, onRetry = onRefresh)
        // Nothing found and no share item to show
        if (directoryItems.isEmpty() && !showShareInfo && channels.isEmpty() && shortDramas.isEmpty()) {
            // Example: directoryItems, channels and shortDramas all empty and showShareInfo false
            // gives this overlay with no retry. A single channel is enough to suppress it.
            FullScreenError.showErrorState(
                errorType = ScreenErrorType.FILE_NOT_FOUND, onRetry = null
            )
        }
    }
}
