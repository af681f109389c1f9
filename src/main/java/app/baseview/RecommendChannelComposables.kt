/*
 * Draws a browser-style search and channel list with Jetpack Compose. BrowserSearchRow shows one
 * search item, with an icon chosen by its type, and reports tap, long-press and share through
 * callbacks. DottedLine draws a dashed horizontal rule. RecommendChannel reads the theme colors
 * and Android context, replaces null lists with empty ones, and hands everything to
 * ChannelListBuilder as the LazyColumn content.
 */
@file:JvmName("RecommendChannelComposables")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.baseview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.BrowserItemType
import com.cloud.sophon.android.android.models.views.BrowserSearchItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import kotlin.math.min
import app.theme.AppColors
import app.theme.LocalAppColors
import app.webview.clickAction

@Composable
fun BrowserSearchIcon(type: BrowserItemType) {
    // HISTORY takes the association drawable, while ASSOCIATION and every other type share
    // icon_search, so two types can look the same.
    val iconRes = when (type) {
        BrowserItemType.CLOUD -> R.drawable.icon_browser_item_cloud
        BrowserItemType.RECOMMEND -> R.drawable.icon_browser_item_recommend
        BrowserItemType.HISTORY -> R.drawable.icon_browser_association
        BrowserItemType.ASSOCIATION -> R.drawable.icon_search
        else -> R.drawable.icon_search
    }
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BrowserSearchRow(
    item: BrowserSearchItem,
    colors: AppColors,
    onShare: (BrowserSearchItem) -> Unit,
    onClick: (BrowserSearchItem) -> Unit,
    onLongClick: (BrowserSearchItem) -> Unit
) {
    // The height is fixed at 60dp, and padding comes after combinedClickable, so the whole row,
    // padding included, responds to tap and long-press.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colors.itemBackground)
            .combinedClickable(
                onClick = { onClick(item) },
                onLongClick = { onLongClick(item) }
            )
            .padding(horizontal = 15.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrowserSearchIcon(type = item.type)
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the title whatever width the icons leave, so a long title ellipsizes
        // instead of pushing the trailing icon off the row.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = if (item.type == BrowserItemType.CLOUD) colors.primaryText else colors.secondaryText,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Only non-CLOUD rows get the trailing icon, and it calls onShare rather than the row's
        // own click handlers.
        if (item.type != BrowserItemType.CLOUD) {
            Image(
                painter = painterResource(R.drawable.icon_browser_list_go),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickAction { onShare(item) }
            )
        }
    }
}

@Composable
fun DottedLine(modifier: Modifier, color: Color) {
    androidx.compose.foundation.Canvas(
        modifier = modifier
    ) {
        // The dash length and gap are raw pixels, while the stroke width is converted from 1dp.
        // The dash pattern therefore does not scale with screen density.
        val dashWidth = 8f
        val dashGap = 5f
        val width = size.width
        var x = 0f
        // For example, with a width of 30px the dashes cover 0–8, 13–21 and 26–30. The min() clips
        // the last dash to the edge.
        while (x < width) {
            // Both ends use y = 0, so the line runs along the top edge of the canvas, and the
            // stroke is centered on that edge.
            drawLine(
                color = color,
                start = Offset(x, 0f),
                end = Offset(min(x + dashWidth, width), 0f),
                strokeWidth = 1.dp.toPx()
            )
            x += dashWidth + dashGap
        }
    }
}

/**
 * The history, recommendation and association lists may be null and are replaced with empty ones
 * before building. fetchedCloudInfo is passed on as is and may still be null.
 */
@Composable
fun RecommendChannel(
    historyList: ArrayList<ChannelListViewItem>?,
    recommendList: ArrayList<ShareInfoViewItem>?,
    showAssociation: Boolean,
    showTypedChannel: Boolean,
    associationList: List<BrowserSearchItem>?,
    onFillClick: (ShareInfoViewItem) -> Unit,
    fetchedCloudInfo: ShareInfoViewItem?,
    onItemClick: (BrowserSearchItem) -> Unit,
    onItemLongClick: (BrowserSearchItem) -> Unit,
    onSubscribed: (ShareInfoViewItem) -> Unit,
    onLanmeZaItemClick: () -> Unit
) {
    // Colors and context are read here during composition and passed down to the list builder as
    // plain values.
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // ChannelListBuilder gets its arguments by position, so their order must match its parameter list
    // exactly.
    LazyColumn(
        content = ChannelListBuilder(
            showAssociation,
            showTypedChannel,
            associationList ?: emptyList(),
            (historyList ?: ArrayList()) as ArrayList<Any?>,
            (recommendList ?: ArrayList()) as ArrayList<Any?>,
            fetchedCloudInfo,
            onLanmeZaItemClick,
            colors,
            onFillClick as (Any?) -> Any?,
            onItemClick as (Any?) -> Any?,
            onItemLongClick as (Any?) -> Any?,
            context,
            onSubscribed as (Any?) -> Any?
        )
    )
}
