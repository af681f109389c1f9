/*
 * Two AdBanner overloads. One passes its click value straight through from CurrentBanner. The
 * other places NetworkBanner in a full-width 120dp box with background k and turns the clicked
 * index back into its BannerItem.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pager.ui.CurrentBanner
import app.pager.ui.NetworkBanner
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.BannerItem

@Composable
fun  AdBanner(  onBannerItemClick:(Any)->Unit) {
         CurrentBanner(onBannerClick = { onBannerItemClick(it) })
}

@Composable
fun AdBanner(colors: AppColors, bannerList: List<BannerItem>,  onBannerItemClick:(Any)->Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.k) // ⭐ 背景颜色
            .height(120.dp),
        contentAlignment = Alignment.TopStart
    ) { NetworkBanner(onBannerClick = { onBannerItemClick(bannerList[it]) }, bannerList = bannerList) }
}
