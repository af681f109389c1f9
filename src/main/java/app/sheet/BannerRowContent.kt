/*
 * Builds the page content for a horizontal pager of banner images. The returned lambda takes a
 * page index, looks up that page's list of banner types and lays out one image per type in a
 * white, padded row.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogBannerType

/**
 * banners holds one inner list per page. The index the pager passes must lie within banners, or
 * the list lookup throws.
 */
internal fun bannerRowContent(
    banners: List<List<SubscriptionDialogBannerType>>,
): @Composable PagerScope.(Int) -> Unit = { index ->
    val typesForPage = banners[index]
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(vertical = 5.dp, horizontal = 15.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        for (i in typesForPage) {
            // weight(1f) splits the row width evenly, so a page with three types gets three equal
            // slots, each 44dp tall and inset 5dp on both sides.
            Image(
                painter = painterResource(i.resId),
                contentDescription = null,
                modifier = Modifier.size(110.dp, 44.dp).weight(1f).padding(horizontal = 5.dp)
            )
        }
    }
}
