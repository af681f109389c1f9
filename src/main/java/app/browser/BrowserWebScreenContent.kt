/*
 * Builds the browser's tab screen in Compose. `BrowserScreen` collects the view model's UI state,
 * shows one `BrowserWebViewPageItem` per tab in a vertical pager that only code can move, and
 * stacks the dialogs and bottom sheets on top. Each page turns web events (progress, address,
 * title, screenshots) into callbacks that `BrowserScreen` sends to `viewModel.handleIntent`. The
 * current page index runs both ways: `pageIndex` in state scrolls the pager, and the pager's
 * `currentPage` is reported back. `BrowserTopBar` and `VideoClaritySettingBottomSheet` only render
 * state and forward clicks.
 */
package app.browser

import android.graphics.Bitmap
import android.webkit.WebView
import app.ads4.WebViewHolder
import app.directory3.DirectoryOperationScreen
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.browser.view.CloudDownDialog
import app.browser.view.CloudDownloadBottomSheet
import app.browser.view.BrowserMenuBar
import app.browser.view.DownloadTasksBottomSheet
import app.browser.view.GradientLinearProgressIndicator
import app.browser.view.GuideOverlay
import app.browser.view.IndicatorDialog
import app.browser.view.SingleResourceDownloadBottomSheet
import app.theme.LocalAppColors
import app.ui.modifiers.noRippleClickable
import browser.webview.BrowserWebView
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.android.models.views.BrowserWebItem
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState
import app.ui.base.FullScreenLoading
import app.ui.base.ImageLoad
import kotlinx.coroutines.launch

/**
 * 浏览器网页界面的组件
 */

/**
 * 顶部栏
 */
@Composable
fun BrowserTopBar(
    modifier: Modifier,
    title: String,
    favicon: String,
    isLoading: Boolean,
    onCloseClick: () -> Unit = {},
    onUrlClick: () -> Unit,
    onRefreshClick: () -> Unit
) {
    // Colors come from the `LocalAppColors` composition local, so the bar follows whatever palette
    // an ancestor provides.
    val colors = LocalAppColors.current  // 使用自定义 app 颜色

    // The favicon tap calls `onCloseClick`, which defaults to an empty lambda.
    // `BrowserWebViewPageItem` does not pass one, so in this screen that tap does nothing.
    Column(
        modifier = modifier
    ) {
        // 地址栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colors.searchBarBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 网站图标
            ImageLoad.showNetworkImage(
                url = favicon,
                placeHolder = R.drawable.icon_search,
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable { onCloseClick() }
            )

            // The title box has `weight(1f)`, so it takes whatever width is left between the 20dp
            // favicon, the two 8dp spacers and the 24dp action icon.
            Spacer(modifier = Modifier.width(8.dp))

            // 地址输入框
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onUrlClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Long titles stay on one line and end with an ellipsis rather than wrapping and
                // making the bar taller.
                Text(
                    text = title,
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The icon is chosen from `isLoading`, the same flag the page's refresh handler reads,
            // so a stop icon always means the tap stops loading and a refresh icon means it
            // reloads.
            Spacer(modifier = Modifier.width(8.dp))

            // 刷新按钮（加载中显示停止）
            Icon(
                painter = painterResource(id = if (isLoading) R.drawable.icon_browser_web_stop else R.drawable.icon_browser_web_refresh),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onRefreshClick() },
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * 浏览器网页主界面：纵向分页展示各标签页，并承载各类弹窗与底部弹层
 */
@Composable
fun BrowserScreen(viewModel: BrowserWebViewModel) {
    // Every new `uiState` emission recomposes the whole screen. The pager's page count is read
    // through a lambda, so it follows `webTabList` as it grows or shrinks.
    val uiState by viewModel.uiState.collectAsState()
    // The page count tracks the tab list, and every page indexes into uiState.webTabList.
    val pagerState = rememberPagerState(initialPage = 0) { uiState.webTabList.size }

    // Paging is disabled for gestures, so currentPage changes only when pageIndex scrolls
    // the pager.
    LaunchedEffect(pagerState.currentPage) {
        // The effect also runs on first composition, so the view model receives
        // `UpdateCurrentPageAction(0)` once at startup before any scroll.
        viewModel.handleIntent(UpdateCurrentPageAction(pagerState.currentPage))
    }

    // An index outside the list leaves the pager where it is. Scrolling changes currentPage,
    // which the effect above reports back as UpdateCurrentPageAction.
    LaunchedEffect(uiState.pageIndex) {
        // The effect is keyed only on `pageIndex`. If it was ignored because it was out of range,
        // for example `pageIndex` 3 with two tabs, it is not retried when tabs are added later
        // unless `pageIndex` itself changes.
        uiState.pageIndex.takeIf { it in uiState.webTabList.indices }?.let { pagerState.scrollToPage(it) }
    }

    // Children of this `Box` draw in order, so the guide, dialogs and sheets below are layered
    // above the pager.
    Box(modifier = Modifier.fillMaxSize()) {
        // 标签页只能通过代码切换，禁止手势滑动
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = false
        ) { page ->
            BrowserWebViewPageItem(
                modifier = Modifier.fillMaxSize(),
                isCurrentPage = pagerState.currentPage == page,
                item = uiState.webTabList[page],
                menuList = uiState.bottomMenuItems,
                onUrlClick = { viewModel.handleIntent(ResultToBrowserSearchActivity.INSTANCE) },
                onPageFinished = { viewModel.handleIntent(ActionSink) },
                onUrlChanged = { viewModel.handleIntent(UpdateWebCurrentUrl(it)) },
                onTitleChanged = { viewModel.handleIntent(UpdateBrowserWebInfo(it)) },
                onCloudDownClick = { viewModel.handleIntent(ShowCloudDownloadListDialogVisible(true)) },
                onIndicatorClick = { viewModel.handleIntent(ShowIndicatorDialogAction(true)) },
                onMenuClick = { viewModel.handleIntent(ShowDownloadTasksDialogAction(true)) },
                onScreenShot = { viewModel.handleIntent(UpdateWebScreenShot(it)) },
                onTabsClick = { viewModel.handleIntent(NavigateToBrowserTabList(it)) },
                onBack = { viewModel.handleIntent(OnToFinishActivity.INSTANCE) },
                onWebViewCreated = { }
            )
        }

        // The guide overlay gets an empty callback, so its own action triggers nothing in the view
        // model.
        GuideOverlay(uiState.isShowGuideOverlay, { }, uiState.bottomMenuItems)

        // Any callback from the indicator dialog is sent to the view model as `SearchUiState`.
        IndicatorDialog(uiState.isShowIndicatorDialog) { viewModel.handleIntent(SearchUiState) }

        // The share-code preview dialog and the other directory operations.
        DirectoryOperationScreen(viewModel)

        // 当前标签页的云下载资源列表
        val cloudDownList = if (uiState.webTabList.isNotEmpty() && pagerState.currentPage < uiState.webTabList.size) {
            // The bounds check covers the moment after the tab list shrinks but before the pager
            // moves. For example, with 2 tabs and `currentPage` still 2, the sheet gets an empty
            // list instead of throwing.
            uiState.webTabList[pagerState.currentPage].cloudDownList
        } else {
            emptyList()
        }
        CloudDownloadBottomSheet(
            uiState.showCloudDownloadListDialogVisible,
            cloudDownList,
            { viewModel.handleIntent(ShowCloudDownloadListDialogVisible(false)) },
            { viewModel.handleIntent(OnDownloadClick(it)) },
            { viewModel.handleIntent(OnAllDownloadClick.INSTANCE) },
            { viewModel.handleIntent(ShowVipDialogAction) },
            { viewModel.handleIntent(PlayVideoAction(it.fileId)) },
            uiState.showVipModule
        )

        // 当前标签页的单个下载资源，没有时显示占位项
        val singleCloudDownloadItem = if (uiState.webTabList.isNotEmpty() && pagerState.currentPage < uiState.webTabList.size) {
            // When the current tab has no single item, or there is no valid tab, a fixed
            // placeholder `DownloadItem` is shown, so the sheet always receives a non-null item.
            uiState.webTabList[pagerState.currentPage].singleCloudDownloadItem
                ?: DownloadItem("", "", "", "", "未找到视频", "0MB", "0:00", 0f)
        } else {
            DownloadItem("", "", "", "", "未找到视频", "0MB", "0:00", 0f)
        }
        // The last argument is derived from the chosen item's `filePreview`, so preview features
        // are enabled only when that field is non-empty.
        SingleResourceDownloadBottomSheet(
            uiState.isShowSingleResourceDialog,
            singleCloudDownloadItem,
            { viewModel.handleIntent(ShowSingleResourceDownloadDialogAction(false)) },
            { viewModel.handleIntent(ShowVipDialogAction) },
            { viewModel.handleIntent(OnDownloadClick(it)) },
            { viewModel.handleIntent(PlayVideoAction(it.fileId)) },
            singleCloudDownloadItem.filePreview.isNotEmpty()
        )

        // `DOWNLOADING`, `FAILED` and `NOT_STARTED` tasks all appear in the "in progress" list.
        // `COMPLETED` tasks go to the second list. A task in any other state appears in neither.
        val downloadingTasks = uiState.downloadTaskList.filter {
            it.status == DownloadState.DOWNLOADING ||
                it.status == DownloadState.FAILED ||
                it.status == DownloadState.NOT_STARTED
        }
        // Both filtered lists are copied into new `ArrayList`s before being passed on, so the
        // sheet gets its own mutable lists rather than the state's.
        val completedTasks = uiState.downloadTaskList.filter { it.status == DownloadState.COMPLETED }
        // Retry sends the task's `url`, open-link sends its `url`, and play sends its `fileId`.
        // The fourth callback is empty.
        DownloadTasksBottomSheet(
            uiState.showDownloadPanel,
            ArrayList(downloadingTasks),
            ArrayList(completedTasks),
            { viewModel.handleIntent(ShowDownloadTasksDialogAction(false)) },
            { viewModel.handleIntent(ShowVideoClaritySettingAction(true)) },
            { viewModel.handleIntent(OnDownloadRetryClick(it.url)) },
            {},
            { viewModel.handleIntent(OpenLinkAction(it.url)) },
            { viewModel.handleIntent(PlayVideoAction(it.fileId)) }
        )

        // `onSelect` is empty here, so picking a clarity only closes the sheet through the sheet's
        // own `onDismiss` call.
        VideoClaritySettingBottomSheet(
            uiState.showVideoClaritySetting,
            { viewModel.handleIntent(ShowVideoClaritySettingAction(false)) },
            { },
            uiState.resolutions
        )

        // The loading overlay is passed a constant `false`.
        FullScreenLoading(false)
    }
}

/**
 * 单个标签页：顶部栏、加载进度、网页内容与底部操作栏
 */
@Composable
fun BrowserWebViewPageItem(
    modifier: Modifier,
    isCurrentPage: Boolean,
    item: BrowserWebTabItem,
    menuList: List<BrowserMenuItem>,
    onUrlClick: () -> Unit,
    onPageFinished: () -> Unit,
    onUrlChanged: (String) -> Unit,
    onTitleChanged: (BrowserWebItem) -> Unit,
    onCloudDownClick: (BrowserWebTabItem) -> Unit,
    onIndicatorClick: (BrowserWebTabItem) -> Unit,
    onMenuClick: (BrowserMenuItem) -> Unit,
    onScreenShot: (Bitmap) -> Unit,
    onTabsClick: (Bitmap) -> Unit,
    onBack: () -> Unit,
    onWebViewCreated: (WebView) -> Unit
) {
    // Status-bar and display-cutout insets are merged, and then applied as padding after the bar's
    // own 16/8dp padding. This keeps the address bar clear of both areas.
    val insets = WindowInsets.statusBars.union(WindowInsets.displayCutout)
    // The controller is remembered for as long as this page stays composed. Refresh, back,
    // forward, screenshots and the effects below all reach the `WebView` through
    // `controller.webView`, and each of those calls is skipped while it is null.
    val controller = remember { WebViewHolder() }
    val colors = LocalAppColors.current
    // Progress is kept as a fraction from 0 to 1, converted from the web view's 0–100 value in the
    // progress callback below.
    val progress = remember { mutableFloatStateOf(0f) }
    val isLoading = remember { mutableStateOf(true) }
    // This value is seeded once from the tab and is the address handed to `BrowserWebView`. Later
    // tab address changes reach it only through the `LaunchedEffect` below.
    val currentUrl = remember { mutableStateOf(item.currentUrl) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val isErrorPage = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Only an address different from the last one seen counts. A change clears the error flag
    // before any load, so a stale error state does not carry over to the new page.
    LaunchedEffect(item.currentUrl) {
        if (currentUrl.value != item.currentUrl) {
            currentUrl.value = item.currentUrl
            isErrorPage.value = false
            if (webView.value != null) {
                controller.webView?.loadUrl(item.currentUrl)
            }
        }
    }

    // Switching pages resumes loading on the visible tab and pauses it on the others. The
    // `onDispose` is empty, so a page leaving composition is not paused by this effect.
    DisposableEffect(isCurrentPage) {
        if (isCurrentPage) controller.resumeLoading() else controller.pauseLoading()
        onDispose { }
    }

    Column(modifier = modifier) {
        BrowserTopBar(
            modifier = Modifier
                .background(colors.background)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(insets.asPaddingValues()),
            title = item.currentTitle,
            favicon = item.currentFavicon,
            isLoading = isLoading.value,
            onUrlClick = onUrlClick,
            onRefreshClick = {
                coroutineScope.launch {
                    // Stop and reload are chosen by the same `isLoading` flag that picks the icon.
                    // Reload also clears the error flag first.
                    if (isLoading.value) {
                        controller.webView?.stopLoading()
                    } else {
                        isErrorPage.value = false
                        controller.webView?.reload()
                    }
                }
            }
        )

        // The bar reads `progress.floatValue` directly, so it redraws on every progress callback.
        GradientLinearProgressIndicator(progress.floatValue, Modifier.fillMaxWidth())

        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(colors.background)
                .noRippleClickable { }
        ) {
            if (webView.value != null) {
                // 复用已创建的 WebView
                AndroidView(factory = { webView.value!! })
            } else {
                // The progress callback maps 0–100 to a fraction; for example, 45 becomes 0.45 and
                // sets `isLoading` to true. At 100 it clears `isLoading`, calls `onPageFinished`,
                // then captures a screenshot. The screenshot is forwarded only if the bitmap is
                // non-null.
                BrowserWebView(
                    currentUrl.value,
                    Modifier.fillMaxSize(),
                    controller,
                    {},
                    { _, _ -> },
                    {},
                    { newProgress ->
                        progress.floatValue = newProgress / 100f
                        if (newProgress >= 100) {
                            isLoading.value = false
                            onPageFinished()
                            controller.captureScreenshot { bitmap -> bitmap?.let(onScreenShot) }
                        } else {
                            isLoading.value = true
                        }
                    },
                    // A page starts (or a link is followed): its address becomes the tab's.
                    { url ->
                        isErrorPage.value = false
                        isLoading.value = true
                        // A null address from the web view is passed on as an empty string, so
                        // `onUrlChanged` always receives a non-null `String`.
                        onUrlChanged(url.url.orEmpty())
                    },
                    // A page has finished: its title, address and favicon are saved with the tab.
                    { title ->
                        coroutineScope.launch { onTitleChanged(title) }
                    },
                    { _ -> controller.webView?.let(onWebViewCreated) },
                    LocalLifecycleOwner.current.lifecycle
                )
            }

            // The dialog shows only when the tab asks for it and either the indicator was already
            // shown or online data can be saved. For example, with the flag true,
            // `hasShownIndicatorDialog` false and `isOnlineDataCanSave` false, it stays hidden.
            CloudDownDialog(
                Modifier,
                item.isVisibleCloudDownDialog && (item.hasShownIndicatorDialog || item.isOnlineDataCanSave),
                item.isOnlineDataCanSave,
                item.cloudDownList.size,
                item.cloudDownList.size
            ) {
                // A tap opens the cloud download list when data can be saved. Otherwise it opens
                // the indicator dialog for this tab.
                if (item.isOnlineDataCanSave) onCloudDownClick(item) else onIndicatorClick(item)
            }
        }

        Divider(modifier = Modifier.fillMaxWidth())

        // Back and forward run only if the web view reports it can move, so taps at either end of
        // history do nothing. The download button uses `first`, which requires `menuList` to
        // contain a `DOWNLOAD` item and throws `NoSuchElementException` if none exists.
        BrowserMenuBar(
            Modifier.fillMaxWidth(),
            menuList,
            { controller.webView?.takeIf { it.canGoBack() }?.goBack() },
            { controller.webView?.takeIf { it.canGoForward() }?.goForward() },
            { onMenuClick(menuList.first { it.type == BrowserMenuItemsType.DOWNLOAD }) },
            { controller.captureScreenshot { bitmap -> bitmap?.let(onTabsClick) } },
            {}
        )
    }

    // 返回键：网页可后退时先后退，否则退出
    BackHandler {
        // The system back key first steps back in the page's history. Only when no history remains
        // does it clear the error flag and leave through `onBack`.
        if (controller.webView?.canGoBack() == true) {
            controller.webView?.goBack()
        } else {
            hideDialog(isErrorPage)
            onBack()
        }
    }
}

/**
 * Sets the given state to false. `BackHandler` uses it to clear `isErrorPage` before leaving.
 */
fun hideDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * 视频清晰度选择底部弹层
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoClaritySettingBottomSheet(
    show: Boolean,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    clarityList: List<String>
) {
    // Returning before `ModalBottomSheet` means the sheet and its state exist only while `show` is
    // true, so each showing starts fully expanded with fresh state.
    if (!show) return

    val colors = LocalAppColors.current
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(12.dp),
        containerColor = colors.background,
        dragHandle = { }
    ) {
        // Each clarity row reports its choice and then dismisses. Because of this order,
        // `onSelect` runs while the sheet is still shown.
        clarityList.forEach { clarity ->
            Text(
                text = clarity,
                color = colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onSelect(clarity)
                        onDismiss()
                    }
                    .padding(16.dp)
            )
        }
    }
}
