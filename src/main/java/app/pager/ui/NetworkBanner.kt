/*
 * Shows a 120dp-tall, rounded-corner carousel of remote images that moves forward every three
 * seconds and wraps from the last item back to the first. The pager has exactly one page per
 * BannerItem, so a page number is also the list index. That index is used both for the image URL
 * and for the click callback. A LaunchedEffect keyed on the pager state moves the pager, and the
 * HorizontalPager draws from that same state.
 */
package app.pager.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

import com.cloud.sophon.android.android.models.views.BannerItem

import app.ui.base.ImageLoad

@Composable
fun NetworkBanner(
    modifier: Modifier = Modifier,
    bannerList: List<BannerItem>,
    onBannerClick: (index: Int) -> Unit
) {
    // Returning here with nothing drawn means the list size used in the modulo below is never
    // zero.
    if (bannerList.isEmpty()) return

    val pagerState = rememberPagerState(
        pageCount = { bannerList.size }
    )

    // 实现自动滚动逻辑
    LaunchedEffect(pagerState) {
        while (true) {
            yield()
            // 延迟3秒
            delay(3000L)
            // 滚动到下一页，到末尾后回到第一页
            val nextPage = (pagerState.currentPage + 1) % bannerList.size
            // With three banners, page 2 gives (2 + 1) % 3 = 0, so the pager animates back across
            // every page to the first.
            pagerState.animateScrollToPage(nextPage)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().height(120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The page number equals the item's position in bannerList, because the
                        // pager has one page per item.
                        onBannerClick(page)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Each page fills the whole pager and loads its image from that item's imageUrl,
                // stretched to the box by FillBounds.
                ImageLoad.showNetworkImage(
                    modifier = Modifier.fillMaxSize(),
                    url = bannerList[page].imageUrl,
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

    }
}
