/*
 * Shows a full-width row of tappable tiles, one for each enabled item, with a 52dp rounded icon
 * above a one-line label. FixedSearchView skips items whose isEnable is false and gives each
 * remaining tile an equal share of the row width, a fixed 80dp height and a click handler that
 * passes that item back to the caller. FixedSearchItemView draws a single tile. It loads a network
 * image when the item's image string is non-empty and uses the local imageRes drawable otherwise.
 */
package app.home2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.home.paddingSmall
import app.theme.AppColors
import app.ui.clickable
import com.cloud.sophon.android.android.models.views.FixedSearchItem
import app.ui.base.ImageLoad

@Composable
fun  FixedSearchItemView(modifier : Modifier,item: FixedSearchItem, colors: AppColors) {
    // 标题超过 8 个字符时截断并加省略号
    val content = remember(item.title) {
        item.title.let {
            if (it.length > 8) {
                it.take(8) + "..."
            } else {
                it
            }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally, // 水平居中
            verticalArrangement = Arrangement.Center              // 垂直居中
        ) {
            // The background box and the image are both 52dp, but the image is inset by
            // paddingSmall, so a frame of colour B shows around the icon.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(colors.B, RoundedCornerShape(paddingSmall)), contentAlignment = Alignment.Center
            )
            {
                // An empty image string switches the tile to item.imageRes, so imageRes must then
                // hold a real drawable id for painterResource to load.
                if (item.image.length > 0) {
                    item.image.let {
                        ImageLoad.showNetworkImage(
                            it,
                            item.title,
                            Modifier
                                .size(52.dp)
                                .padding(paddingSmall)
                                .clip(RoundedCornerShape(paddingSmall)),
                            ContentScale.Crop,
                            12
                        )
                    }
                } else {
                    Image(
                        modifier = Modifier
                            .size(52.dp)
                            .padding(paddingSmall)
                            .clip(RoundedCornerShape(paddingSmall)),
                        painter = painterResource(id = item.imageRes),
                        contentDescription = item.title,
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(modifier = Modifier.height(6.dp))

            // The Text's own ellipsis still applies after the manual cut, because eight wide
            // characters plus "..." can still be wider than the tile.
            Text(
                text = content,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,           // 只允许一行
                style = TextStyle(
                    color = colors.s,
                    fontSize = 12.sp
                ),
            )
        }
    }
}

@Composable
fun FixedSearchView(
    colors: AppColors,
    fixedSearchItemList: List<FixedSearchItem>,
    onItemClick: (FixedSearchItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = paddingSmall),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // 显示固定的搜索项目
        fixedSearchItemList.forEach { item ->
            if (item.isEnable) {
                // The weight is shared only among the enabled items. Disabling one widens the
                // others: four enabled tiles in a 360dp row get 90dp each, while three get 120dp
                // each.
                FixedSearchItemView(
                    item = item,
                    colors = colors,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(80.dp)
                        .clickable { onItemClick(item) },
                )
            }
        }
    }
}
