package app.browser

import android.webkit.WebView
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.browser.view.CloudDownDialog
import app.browser.view.CloudDownloadBottomSheet
import app.browser.view.DownloadTasksBottomSheet
import app.browser.view.GradientLinearProgress
import app.browser.view.GuideDialog
import app.browser.view.ResourceListDialog
import app.browser.view.SingleResourceDownloadBottomSheet
import app.share.ShareHost
import app.sheet.ShareCodePreviewDialog
import app.theme.LocalAppColors
import app.ui.modifiers.noRippleClickable
import app.webview.WebViewController
import browser.webview.BrowserWebView
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState
import image.BrowserBottomBar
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
    val colors = LocalAppColors.current  // 使用自定义 app 颜色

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
                imageResId = R.drawable.icon_search,
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable { onCloseClick() }
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 地址输入框
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onUrlClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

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
fun BrowserWebScreen2(viewModel: BrowserWebViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val shareState by viewModel.shareState.collectAsStateWithLifecycle()
    // The page count tracks the tab list, and every page indexes into uiState.tabs.
    val pagerState = rememberPagerState(initialPage = 0) { uiState.tabs.size }

    // Paging is disabled for gestures, so currentPage changes only when currentTabIndex scrolls
    // the pager.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.onPageSelected(pagerState.currentPage)
    }

    // A null index leaves the pager where it is. Scrolling changes currentPage, which the effect
    // above reports back through onPageSelected.
    LaunchedEffect(uiState.currentTabIndex) {
        uiState.currentTabIndex?.let { pagerState.scrollToPage(it) }
    }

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
                item = uiState.tabs[page],
                menuList = uiState.menuList,
                onUrlClick = { viewModel.openSearch() },
                onPageFinished = { viewModel.onPageFinished(page) },
                onUrlChanged = { viewModel.updateTabUrl(page, it) },
                onTitleChanged = { viewModel.updateTabTitle(page, it) },
                onCloudDownClick = { viewModel.showCloudDownloadSheet(it) },
                onIndicatorClick = { viewModel.showIndicatorDialog(it) },
                onMenuClick = { viewModel.onMenuClick(it) },
                onShareClick = { viewModel.share(it) },
                onTabsClick = { viewModel.showTabs(it) },
                onBack = { viewModel.onBack() },
                onWebViewCreated = { viewModel.onWebViewCreated(page, it) }
            )
        }

        GuideDialog(uiState.showGuideDialog) { viewModel.dismissGuideDialog() }

        ShareCodePreviewDialog(
            shareState.showShareDialog,
            shareState.shareInfo,
            shareState.shareList,
            { viewModel.dismissShareDialog() },
            { viewModel.confirmShare() },
            false
        )

        ShareHost(viewModel)

        ResourceListDialog(
            uiState.showResourceListDialog,
            { viewModel.dismissResourceListDialog() },
            uiState.resourceList
        )

        // 当前标签页的云下载资源列表
        val cloudDownList = if (uiState.tabs.isNotEmpty() && pagerState.currentPage < uiState.tabs.size) {
            uiState.tabs[pagerState.currentPage].cloudDownList
        } else {
            emptyList()
        }
        CloudDownloadBottomSheet(
            uiState.showCloudDownloadSheet,
            cloudDownList,
            { viewModel.dismissCloudDownloadSheet() },
            { viewModel.saveToCloud(it) },
            { viewModel.saveAllToCloud() },
            { viewModel.openCloudDrive() },
            { viewModel.previewResource(it) },
            uiState.isVip
        )

        // 当前标签页的单个下载资源，没有时显示占位项
        val singleCloudDownloadItem = if (uiState.tabs.isNotEmpty() && pagerState.currentPage < uiState.tabs.size) {
            // The sheet always receives an item; with no tab or no resource it shows this
            // placeholder with empty ids and zero size.
            uiState.tabs[pagerState.currentPage].singleCloudDownloadItem
                ?: DownloadItem("", "", "", "", "未找到视频", "0MB", "0:00", 0f)
        } else {
            DownloadItem("", "", "", "", "未找到视频", "0MB", "0:00", 0f)
        }
        SingleResourceDownloadBottomSheet(
            uiState.showSingleDownloadSheet,
            singleCloudDownloadItem,
            { viewModel.dismissSingleDownloadSheet() },
            { viewModel.saveSingleToCloud() },
            { viewModel.downloadSingle(it) },
            { viewModel.changeSingleQuality(it) },
            uiState.isVip
        )

        // Failed and not-started tasks are listed with running ones. A status outside these four
        // appears in neither list.
        val downloadingTasks = uiState.downloadTasks.filter {
            it.status == DownloadState.DOWNLOADING ||
                it.status == DownloadState.FAILED ||
                it.status == DownloadState.NOT_STARTED
        }
        val completedTasks = uiState.downloadTasks.filter { it.status == DownloadState.COMPLETED }
        DownloadTasksBottomSheet(
            uiState.showDownloadTasksSheet,
            downloadingTasks,
            completedTasks,
            { viewModel.dismissDownloadTasksSheet() },
            { viewModel.clearCompletedTasks() },
            { viewModel.toggleTask(it) },
            {},
            { viewModel.deleteTask(it) },
            { viewModel.openDownloadedFile(it) }
        )

        VideoClaritySettingBottomSheet(
            uiState.showClaritySheet,
            { viewModel.dismissClaritySheet() },
            { viewModel.selectClarity(it) },
            uiState.clarityList
        )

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
    menuList: List<String>,
    onUrlClick: () -> Unit,
    onPageFinished: () -> Unit,
    onUrlChanged: (String) -> Unit,
    onTitleChanged: (String) -> Unit,
    onCloudDownClick: (BrowserWebTabItem) -> Unit,
    onIndicatorClick: (BrowserWebTabItem) -> Unit,
    onMenuClick: (String) -> Unit,
    onShareClick: (String) -> Unit,
    onTabsClick: (String) -> Unit,
    onBack: () -> Unit,
    onWebViewCreated: (WebView) -> Unit
) {
    // The union takes the larger of the status bar and the cutout on each side, so the top bar
    // clears both.
    val insets = WindowInsets.statusBars.union(WindowInsets.displayCutout)
    // Kept per page while it stays composed; a page that leaves composition gets a new controller
    // when it returns.
    val controller = remember { WebViewController() }
    val colors = LocalAppColors.current
    val progress = remember { mutableFloatStateOf(0f) }
    val isLoading = remember { mutableStateOf(true) }
    // Tracks the URL this page last loaded, separate from the tab's URL in the view model.
    val currentUrl = remember { mutableStateOf(item.currentUrl) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val isErrorPage = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Seeded from the tab, so the first composition never reloads. Later URL changes load through
    // the controller only once a WebView is held here; before that, the new address reaches
    // BrowserWebView through currentUrl.
    LaunchedEffect(item.currentUrl) {
        if (currentUrl.value != item.currentUrl) {
            currentUrl.value = item.currentUrl
            isErrorPage.value = false
            if (webView.value != null) {
                controller.loadUrl(item.currentUrl)
            }
        }
    }

    // Only the visible page's WebView is resumed and the others are paused. onDispose does
    // nothing, so a page leaving composition is not paused here.
    DisposableEffect(isCurrentPage) {
        if (isCurrentPage) controller.onResume() else controller.onPause()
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
                    // The same button stops a load in progress and otherwise reloads. The error
                    // flag is cleared before reloading.
                    if (isLoading.value) {
                        controller.stopLoading()
                    } else {
                        isErrorPage.value = false
                        controller.reload()
                    }
                }
            }
        )

        // Receives a fraction from 0 to 1.
        GradientLinearProgress(progress.floatValue, Modifier.fillMaxWidth())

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
                BrowserWebView(
                    currentUrl.value,
                    Modifier.fillMaxSize(),
                    controller,
                    null,
                    { _, _ -> },
                    null,
                    { newProgress ->
                        progress.floatValue = newProgress / 100f
                        // Reaching 100 ends loading. onPageFinished runs each time 100 is
                        // reported, which can be more than once per page.
                        if (newProgress >= 100) {
                            isLoading.value = false
                            onPageFinished()
                        } else {
                            isLoading.value = true
                        }
                    },
                    { title ->
                        coroutineScope.launch { onTitleChanged(title) }
                    },
                    { url ->
                        isErrorPage.value = false
                        // Loading is marked at once so the top bar shows the stop icon before any
                        // progress arrives.
                        isLoading.value = true
                        onUrlChanged(url)
                    },
                    { view -> onWebViewCreated(view) },
                    LocalLifecycleOwner.current.lifecycle
                )
            }

            CloudDownDialog(
                null,
                item.isVisibleCloudDownDialog && (item.hasShownIndicatorDialog || item.isOnlineDataCanSave),
                item.isOnlineDataCanSave,
                item.cloudDownList.size,
                item.cloudDownList.size
            ) {
                // Saveable data opens the cloud download sheet; otherwise the indicator dialog
                // explains first.
                if (item.isOnlineDataCanSave) onCloudDownClick(item) else onIndicatorClick(item)
            }
        }

        Divider(modifier = Modifier.fillMaxWidth())

        BrowserBottomBar(Modifier.fillMaxWidth(), {}, {}) {
            menuList.forEach { menu ->
                Text(
                    text = menu,
                    modifier = Modifier.noRippleClickable { onMenuClick(menu) }
                )
            }
        }
    }

    // 返回键：网页可后退时先后退，否则退出
    BackHandler {
        // WebView history is used up before leaving the tab.
        if (controller.canGoBack()) {
            controller.goBack()
        } else {
            // The error flag is reset before handing back to the view model.
            clearFlag(isErrorPage)
            onBack()
        }
    }
}

fun clearFlag(state: MutableState<Boolean>) {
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
    // The sheet leaves composition while hidden, so its state starts fresh each time it opens.
    if (!show) return

    val colors = LocalAppColors.current
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(12.dp),
        containerColor = colors.background,
        dragHandle = { }
    ) {
        clarityList.forEach { clarity ->
            Text(
                text = clarity,
                color = colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The choice is reported before the sheet is dismissed.
                        onSelect(clarity)
                        onDismiss()
                    }
                    .padding(16.dp)
            )
        }
    }
}
