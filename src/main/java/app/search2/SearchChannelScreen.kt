/*
 * Renders the search screen for a channel from the state that SearchViewModel exposes as a flow.
 * It turns user actions into view-model calls, either through remembered handler objects or
 * through inline lambdas that send intents. SearchScreen gates all content on channel info being
 * present and stacks the overlays in a Box. SearchScreenView shows the input field and then either
 * the search types and history or the result lists, depending on a state flag.
 */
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
import androidx.compose.runtime.remember
import app.webview.TypefaceLoader
import search2.SearchTypeAndHistory
import search2.DirectoryLazyColumnView
import app.ui.base.FullScreenLoading
import app.theme.LocalAppColors

/**
 * Shared spacing: it pads the search box on all sides, pads the history column horizontally, and
 * sets the height of the closing spacer.
 */
val padding = 15.dp

@Composable
fun SearchScreen(viewModel: SearchViewModel) {
    // Each new value on the state flow triggers a recomposition that reads the latest fields.
    val uiState by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    // The union covers whichever is larger on each side, the system bars or a display cutout, so
    // content stays out of both.
    val safeInsets =
        WindowInsets.systemBars.union(WindowInsets.displayCutout).asPaddingValues()


    // Padding is applied before background, so the background colour fills only the area inside
    // the insets.
    Box(
        modifier = Modifier
            .padding(safeInsets)
            .fillMaxSize()
            .background(colors.background)
            .pointerInput(Unit) {
                // A tap that no child consumes hides the keyboard; when no controller is
                // available, the safe call does nothing.
                detectTapGestures { keyboardController?.hide() }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Until channel info arrives, the Box shows only its background and none of the children
        // below.
        if (uiState.channelInfo != null) {
            // The handler is remembered per view model, so recompositions pass the same instance
            // instead of a new lambda. SearchScreenView calls it after a long press on a history
            // entry.
            SearchScreenView(viewModel, remember(viewModel) { SearchClickHandler(viewModel, 3) })
            // The dialog's visibility follows isShowDeleteHistoryDialog; its confirm and cancel
            // handlers are remembered the same way.
            SearchDeleteHistoryDialog(
                uiState.isShowDeleteHistoryDialog,
                onActionClick = remember(viewModel) { SearchClickHandler(viewModel, 6) },
                onCancelClick = remember(viewModel) { SearchClickHandler(viewModel, 7) }
            )
            // Box children are drawn in order, so the loading overlay covers the search view and
            // the dialog above it.
            FullScreenLoading(uiState.isLoading)
            // Pinned to the bottom edge of the Box and drawn over the loading overlay.
            SearchChannelViewScreen(viewModel, modifier = Modifier.align(Alignment.BottomCenter))
            // Composed last, so it draws above every earlier child.
            DirectoryOperationScreen(viewModel)
        }
    }

}


/**
 * Lays out the search input above one of two panels. showBottomSheetDialog runs only from the
 * long-press path on a history entry.
 */
@Composable
fun SearchScreenView(
    viewModel: SearchViewModel,
    showBottomSheetDialog: () -> Unit
) {
    // This collects the same state flow as SearchScreen, so it recomposes on its own without
    // the caller passing state down.
    val uiSearchState by viewModel.state.collectAsState()
    // Used to hide the soft keyboard in the history callbacks and handed to SearchExecuteHandler.
    // The remember blocks that capture it are keyed on it, so a new context yields new handlers.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 搜索框
        Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {

            // The context is captured here for the submit, which hides the keyboard.
            SearchChannelInputView(
                searchText = uiSearchState.currentSearchKey,
                searchType = uiSearchState.currentSearchTypes,
                onSearchTypeItemClick = remember(viewModel) { SearchEventMapper(viewModel, 1) },
                onValueChange = remember(viewModel) { SearchEventMapper(viewModel, 0) },
                onSubmitSearchKey = remember(context, viewModel) { SearchExecuteHandler(context, viewModel, 1) },
                onClearClick = remember(viewModel) { SearchClickHandler(viewModel, 1) },
                onCancelButtonClick = remember(viewModel) { SearchClickHandler(viewModel, 2) }
            )
        }

        // The flag switches the whole panel, so only one of the history view and the result list
        // is composed at a time.
        if (uiSearchState.isShowingSearchHistory) {
            //搜索历史记录
            Column(
                modifier = Modifier.padding(horizontal = padding, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Search types are offered only while no type is chosen; one selected type makes
                // currentSearchTypes non-empty and hides them. Unlike the remembered handlers,
                // these inline lambdas are rebuilt on each recomposition. Taps hide the keyboard
                // before sending their intent; the long press does not.
                SearchTypeAndHistory(
                    showSearchTypes = uiSearchState.currentSearchTypes.isEmpty(),
                    searchTypeList = uiSearchState.searchTypeList,
                    searchHistory = uiSearchState.searchHistory,
                    onSearchTypeItemClick = { item, checked ->
                        TypefaceLoader.hideSoftKeyboard(context)
                        viewModel.handleSearchIntent(OnSearchTypeItemClick(item, checked))
                    },
                    onSearchHistoryItemClick = { position ->
                        TypefaceLoader.hideSoftKeyboard(context)
                        viewModel.handleSearchIntent(OnSearchHistoryItemClick(position))
                    },
                    onSearchHistoryItemLongClick = { position ->
                        // A long press picks the entry, then asks whether to delete it.
                        viewModel.handleSearchIntent(UpdateSearchHistory(position))
                        showBottomSheetDialog()
                    },
                    onClearAllSearchHistoryClick = remember(viewModel) { SearchClickHandler(viewModel, 4) }
                )
            }
        } else {
            //搜索目录列表
            DirectoryLazyColumnView(
                searchKeyword = uiSearchState.currentSearchKey,
                showShareInfo = uiSearchState.isShowShareCodeItem,
                isShowFileAll = uiSearchState.isShowFileAll,
                isShowChannelAll = uiSearchState.isShowChannelAll,
                shareInfo = uiSearchState.shareInfoViewItem,
                directoryItems = uiSearchState.directoryItems,
                channels = uiSearchState.channels,
                shortDramas = uiSearchState.shortDramas,
                errorType = uiSearchState.errorType,
                onRefresh = remember(viewModel) { SearchClickHandler(viewModel, 5) },
                onItemClick = remember(viewModel) { SearchEventMapper(viewModel, 2) },
                onSubscribed = remember(viewModel) { SearchEventMapper(viewModel, 3) },
                onItemSelectedChange = remember(viewModel) { SearchSortMapper(viewModel, 0) },
                onShowChannelView = remember(viewModel) { SearchClickHandler(viewModel, 8) },
                onShowFileView = remember(viewModel) { SearchClickHandler(viewModel, 0) },
                onLanmeZaItemClick = remember(context, viewModel) { SearchExecuteHandler(context, viewModel, 0) }
            )
        }

        // Leaves the same 15dp gap below whichever panel is shown.
        Spacer(modifier = Modifier.height(padding))
    }

}
