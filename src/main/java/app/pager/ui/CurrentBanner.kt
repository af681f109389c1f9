/*
 * Shows a 120dp-tall, rounded-corner image carousel that moves forward every three seconds and
 * reports taps by banner index. Whenever the drawable list is non-empty, the pager claims
 * Int.MAX_VALUE pages. Each page number is folded back onto the list with a modulo, so forward
 * scrolling never reaches an end. A LaunchedEffect tied to the pager state does the timed
 * scrolling, and the HorizontalPager draws whichever page that same state points at.
 */
package app.pager.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

import app.theme.LocalColors

import com.cloud.sophon.android.android.R

/**
 * 轮播组件
 * 支持自动轮播、循环滚动和点击事件
 * 
 * @param modifier 修饰符
 * @param onBannerClick 轮播项点击回调
 */
@Composable
fun CurrentBanner(
    modifier: Modifier = Modifier,
    onBannerClick: (Int) -> Unit
) {
    // 轮播图列表
    val bannerList = listOf(
        R.drawable.icon_main_home_banner_01
    )
    
    val colors = LocalColors.current
    
    // 创建PagerState，初始页为0，使用一个很大的页数实现无限滚动
    val pagerState = rememberPagerState(
        initialPage = 0,

        pageCount = { if (bannerList.isEmpty()) 0 else Int.MAX_VALUE }
    )
    
    val scope = rememberCoroutineScope()
    // 获取屏幕宽度的50%
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // This is half the screen width as a Double, which is later turned into dp. A 360dp-wide
    // screen gives 180.0, so each banner box is 180dp wide.
    val itemWidth = screenWidthDp * 0.5

    // 自动轮播效果
    LaunchedEffect(pagerState) {
        // The loop has no exit of its own. It ends only when the effect's coroutine is cancelled
        // as the composable leaves composition.
        while (true) {
            yield()
            delay(3000L)
            // Advances to the following page; the pager maps it to a banner. For example, page 4
            // goes to page 5.
            val nextPage = pagerState.currentPage + 1
            // animateScrollToPage suspends until its animation ends, so each three-second wait
            // starts only after the previous scroll has finished.
            pagerState.animateScrollToPage(nextPage)
        }
    }
    
        // 使用Column作为主容器
        Column(
            modifier = modifier.fillMaxWidth().height(120.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 使用HorizontalPager实现轮播效果
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
            ) { page ->
                // 将无限滚动的页码映射到实际数据索引
                val actualIndex = page % bannerList.size

                // The tap target is half the screen wide and as tall as the pager allows, which
                // the Column limits to 120dp.
                Box(
                    modifier = Modifier
                        .width(itemWidth.dp)
                        .fillMaxHeight()
                        .clickable {
                            // This passes the data index rather than the raw page. With the single
                            // banner here, page 7 reports 7 % 1 = 0.
                            onBannerClick(actualIndex)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // FillBounds stretches the drawable to the box in both directions without
                    // keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = bannerList[actualIndex]),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
}
