/*
 * Fills a lazy list with a channel page whose sections are picked by two flags, and it keeps no
 * state beyond the values passed in. The sections are appended in a fixed order: a share-info
 * card, the channel search results, a recommended header, at most three recommended rows, a footer
 * with a view-all link and the popular header, and finally the popular rows. The untyped callbacks
 * and lists are cast to the concrete types each row renderer expects at the point where they are
 * used. Both the share card and the view-all link call onViewAll.
 */
package app.baseview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel.LazyListItemsRenderer
import app.channel3.SpacerChannel
import app.browser.search.SearchResultsItemContent
import app.modifier.tappable
import app.sheet.ShareUserInfoView
import app.theme.AppColors
import app.ui.divider
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.BrowserSearchItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import search2.ChannelListItemContent

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed directly as a
 * list-building lambda. The five callbacks typed (Any?) -> Any? are only consumed through casts to
 * the renderers' function types.
 */
internal class ChannelListBuilder(
    private val showRecommend: Boolean,
    private val showChannels: Boolean,
    private val channels: List<Any?>,
    private val recommendList: ArrayList<Any?>,
    private val popularList: ArrayList<Any?>,
    private val shareInfo: ShareInfoViewItem?,
    private val onViewAll: () -> Unit,
    private val colors: AppColors,
    private val onChannelClick: (Any?) -> Any?,
    private val onItemClick: (Any?) -> Any?,
    private val onMoreClick: (Any?) -> Any?,
    private val context: Context,
    private val onPlayClick: (Any?) -> Any?,
) : (LazyListScope) -> Unit {

    /**
     * Lazy list items appear in the order they are added, so the order of the scope calls below is
     * the on-screen order.
     */
    override fun invoke(scope: LazyListScope) {
        if (showRecommend) {
            // This item is added whenever showRecommend is true. When shareInfo is null it
            // composes nothing, but it still occupies one slot in the list.
            scope.item {
                if (shareInfo != null) {
                    // The whole rounded card is clickable and forwards to onViewAll, not to a
                    // per-item callback.
                    Box(
                        modifier = Modifier
                            .background(
                                Color(0xFFF2F5FB),
                                RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 15.dp, vertical = 0.dp)
                            .clickable(onClick = onViewAll),
                        contentAlignment = Alignment.TopStart
                    ) {
                        ShareUserInfoView(item = shareInfo)
                    }
                }
            }
        }

        if (showChannels) {
            // Adds one item per channel. Each item builds a SearchResultsItemContent over the full
            // list and renders only the entry at its index. Click, long click and delete map to
            // onChannelClick, onItemClick and onMoreClick respectively.
            scope.items(channels.size) { index ->
                SearchResultsItemContent(
                    items = channels as List<BrowserSearchItem>,
                    colors = colors,
                    kind = 1,
                    onItemClick = onChannelClick as (BrowserSearchItem) -> Unit,
                    onItemLongClick = onItemClick as (BrowserSearchItem) -> Unit,
                    onItemDelete = onMoreClick as (BrowserSearchItem) -> Unit,
                ).invoke(this, index)
            }
        }

        if (showRecommend) {
            if (recommendList.isNotEmpty()) {
                // The recommended header and its thick divider are added only when there is at
                // least one recommended entry.
                scope.item {
                    SpacerChannel(
                        Modifier
                            .divider(6)
                            .background(Color(0xFFF4F5F5))
                    )
                    Text(
                        text = stringResource(R.string.Recommend_channel),
                        modifier = Modifier.padding(top = 15.dp, start = 15.dp, bottom = 15.dp),
                        fontSize = 14.sp,
                        color = colors.textColor
                    )
                }
            }
            // At most the first three recommended channels are listed
            val list = if (recommendList.size < 3) {
                recommendList
            } else {
                // With 2 entries the whole list is used and 2 rows follow. With 7 entries,
                // subList(0, 3) gives a view of indices 0 to 2 that is backed by recommendList, so
                // 3 rows follow.
                recommendList.subList(0, 3)
            }
            // Each row renders one entry in a single column, and taps on it go to onPlayClick.
            scope.items(list.size) { index ->
                with(ChannelListItemContent(items = list, context = context, onItemClick = onPlayClick as (Any?) -> Unit, columnCount = 1)) { invoke(index) }
            }
            // This one item always exists under showRecommend and holds both the view-all footer
            // and the popular header. When both lists are empty it composes nothing.
            scope.item {
                if (recommendList.isNotEmpty()) {
                    // The link appears only when some recommended entries were cut off. For
                    // example, a size of 3 shows no link, while a size of 4 shows it.
                    if (recommendList.size > 3) {
                        SpacerChannel(
                            Modifier
                                .divider(1)
                                .background(colors.dividerColor)
                        )
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The row is centered inside the 40 dp box, and tapping it runs
                            // onViewAll.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .tappable { onViewAll() },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.main_home_view_all),
                                    color = colors.textColor,
                                    fontSize = 12.sp
                                )
                                SpacerChannel(modifier = Modifier.width(2.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_down_view),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(10.dp)
                                        .graphicsLayer(rotationY = 0f)
                                )
                            }
                        }
                    }
                }
                // The popular header sits in the same item as the footer, so the two scroll as one
                // unit.
                if (popularList.isNotEmpty()) {
                    SpacerChannel(
                        Modifier
                            .divider(6)
                            .background(Color(0xFFF4F5F5))
                    )
                    Text(
                        text = stringResource(R.string.Popular_Short_Dramas),
                        modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                        fontSize = 14.sp,
                        color = colors.textColor
                    )
                }
            }

            // Adds one item per popular entry. Each is drawn by LazyListItemsRenderer with kind 4
            // over the full list, and no cap is applied here.
            scope.items(popularList.size) { index ->
                LazyListItemsRenderer(items = popularList as ArrayList<Any>, kind = 4)(this, index)
            }
        }
    }
}
