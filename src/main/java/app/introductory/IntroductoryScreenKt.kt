package app.introductory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.views.IntroductoryPage
import app.theme.LocalAppColors
import kotlinx.coroutines.launch

/**
 * Main introductory screen display function.
 * 引导页主显示函数。
 *
 * This Composable function displays the introductory/onboarding screen with:
 * 此Composable函数显示引导/介绍屏幕，包含：
 * - Swipeable page carousel / 可滑动页面轮播
 * - Page indicators (dots) / 页面指示器（点）
 * - Action button / 操作按钮
 * - Theme-adaptive styling / 主题自适应样式
 *
 * The screen automatically:
 * 屏幕自动：
 * - Handles user swipes / 处理用户滑动
 * - Shows current page indicator / 显示当前页指示器
 * - Applies theme colors / 应用主题颜色
 * - Scrolls to the page selected in the state / 滚动到状态中选定的页面
 * - Provides action button functionality / 提供操作按钮功能
 *
 * @param viewModel The IntroductoryViewModel containing state
 *                  包含状态的IntroductoryViewModel
 */
@Composable
fun IntroductoryScreen(viewModel: IntroductoryViewModel) {
    /**
     * Collect introductory state from ViewModel
     * 从ViewModel收集介绍页状态
     */
    val uiState by viewModel.state.collectAsState()
    
    /**
     * Get app colors for theme-adaptive styling
     * 获取应用颜色用于主题自适应样式
     */
    val colors = LocalAppColors.current

    /**
     * Get screen height for calculating content area
     * 获取屏幕高度用于计算内容区域
     */
    val screenHeight = LocalConfiguration.current.screenHeightDp

    /**
     * Calculate content height (61% of screen height)
     * 计算内容高度（屏幕高度的61%）
     */
    val contentHeight = (screenHeight * 0.61).dp

    /**
     * Get total number of pages from state
     * 从状态获取总页数
     */
    val pageCount = uiState.introductoryPages.size

    /**
     * Create pager state for horizontal paging
     * 创建水平分页的pager状态
     */
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val scope = rememberCoroutineScope()

    /**
     * Scroll to target page when uiState.currentPage changes
     * 当 uiState.currentPage 变化时滚动到目标页面
     */
    val currentPage = uiState.currentPage
    // Keyed on currentPage, so the effect restarts only when that value changes. It also runs once
    // on first composition.
    LaunchedEffect(currentPage) {
        // A null currentPage leaves the pager where it is. scrollToPage jumps without animation.
        uiState.currentPage?.let { pagerState.scrollToPage(it) }
    }

    /**
     * Root container filling entire screen with centered content
     * 填充整个屏幕并居中内容的根容器
     */
    Box(
        modifier = Modifier.fillMaxSize(), 
        contentAlignment = Alignment.Center
    ) {
        /**
         * Horizontal pager for page swiping
         * 用于页面滑动的水平分页器
         */
        HorizontalPager(
            state = pagerState, 
            modifier = Modifier.fillMaxSize()
        ) { page ->
            IntroductoryPageContent(
                pageState = viewModel.state.collectAsState(),
                spacing = contentHeight.value.toDouble(),
                theme = colors
            )(this, page)
        }

        /**
         * Bottom navigation bar container
         * 底部导航栏容器
         */
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 90.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            /**
             * Page indicators row (dots)
             * 页面指示器行（点）
             */
            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The dot count follows the page list. Highlighting uses the pager's own current
                // page, so swipes move it too, not just button taps.
                repeat(pageCount) { index ->
                    /**
                     * Determine indicator color based on selection
                     * 根据选择状态确定指示器颜色
                     */
                    val indicatorColor = if (pagerState.currentPage == index) {
                        colors.activeIndicator
                    } else {
                        colors.inactiveIndicator
                    }
                    /**
                     * Individual page indicator dot
                     * 单个页面指示器点
                     */
                    Box(
                        modifier = Modifier.size(6.dp).background(indicatorColor, RoundedCornerShape(3.dp))
                    )
                }
            }

            /**
             * Gap between indicators and action button
             * 指示器与操作按钮之间的间距
             */
            Spacer(modifier = Modifier.height(20.dp))

            /**
             * Action button for current page
             * 当前页的操作按钮
             */
            val text = stringResource(
                uiState.introductoryPages[pagerState.currentPage].titleRes
            )
            // The title lookup above indexes the page list directly, so the list must be non-empty
            // before this screen composes.
            Text(
                text = text, 
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.buttonBackground, RoundedCornerShape(12.dp))
                    .padding(vertical = 18.dp)
                    .clickable {
                        /**
                         * Move to the next page, or emit the event after the last page
                         * 跳到下一页，最后一页之后发出事件
                         */
                        val nextPage = pagerState.currentPage + 1
                        // The list is read from the flow at click time rather than from the
                        // composed uiState, so a list replaced after the last composition is still
                        // the one counted.
                        val pages = viewModel.state.value.introductoryPages
                        // On the last page nextPage equals the size and the event is emitted
                        // instead. For example, with 3 pages a tap on page 2 gives 3, which is not
                        // below 3.
                        if (nextPage < pages.size) {
                            // Advancing goes through the ViewModel state. A new currentPage
                            // restarts the effect above, which then scrolls the pager; if the state
                            // already holds that page, the pager is scrolled here instead.
                            if (viewModel.state.value.currentPage == nextPage) {
                                scope.launch { pagerState.scrollToPage(nextPage) }
                            }
                            viewModel.mutableState.value = IntroductoryModel(currentPage = nextPage, introductoryPages = pages)
                        } else {
                            // emit is a suspend call, so it needs a coroutine. viewModelScope ties
                            // that coroutine to the ViewModel's lifetime rather than to this
                            // composition.
                            viewModel.viewModelScope.launch {
                                // The shared flow has no replay, so if no collector is subscribed
                                // at this moment the event is not kept for a later one.
                                viewModel.mutableEvents.emit(InitialLoadEvent)
                            }
                        }
                    },
                textAlign = TextAlign.Center
            )
        }
    }
}
