/*
 * Shows the login banners in a horizontal pager, with a row of page dots over its bottom edge. The
 * pager's page count comes from bannerList. A coroutine tied to the pager state runs
 * BannerAutoScroll, and LoginTopBannerPageContent draws each page for its index. The dots read
 * pagerState.currentPage, so they follow both swipes and automatic scrolling.
 */
package app.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage
import unnamed.backgroundRounded

/**
 * 登录页顶部滚动 banner
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoginTopBanner(
    bannerList: List<LoginIntroductoryPage>,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current

    val pagerState: PagerState = rememberPagerState(
        pageCount = { bannerList.size }
    )

    // Keyed only on pagerState, so a new bannerList does not relaunch this coroutine, which keeps
    // the list it captured at launch.
    LaunchedEffect(pagerState) {
        BannerAutoScroll(pagerState, bannerList)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // beyondViewportPageCount = 1 keeps one page on each side of the visible one composed
        // ahead of time.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1
        ) { index ->
            LoginTopBannerPageContent(bannerList, appColors, index)
        }
        // 页码指示点
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One dot per banner, and the dot at the current page index uses the active color; an
            // empty list shows no dots.
            repeat(bannerList.size) { iteration ->
                val color = if (pagerState.currentPage == iteration) appColors.indicatorActive else appColors.indicatorInactive
                Box(
                    modifier =
                        Modifier.size(6.dp)
                            .backgroundRounded(3f, color)
                )
            }
        }
    }
}
