/*
 * Renders one row of a short-drama list in Compose: a cropped cover with an optional rank badge on
 * the left, and a column on the right with the title, a strip holding a heat chip and category
 * tags, and a description. Tapping the row opens the item's resourceUrl through
 * BrowserWebLauncher, passing the title along. The badge is split between two functions: BadgeText
 * picks only the colour from the index and hands it back to a lambda, while ShortPlayListItem
 * draws the badge's shape, size and number. Most colours come from LocalAppColors, but the heat
 * chip and badge colours are fixed hex values.
 */
package app.channel3

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.browser.BrowserWebLauncher
import app.image.AvatarImage
import app.theme.LocalAppColors
import app.ui.widgets.clickable
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

@Composable
fun ShortPlayListItem(item: ShortDramaListViewItem, index: Int) {
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // clickable comes after padding in the chain, so only the inner content area reacts to taps,
    // not the 15dp border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 15.dp)
            .clickable { BrowserWebLauncher.startBrowserWebActivity(context, BrowserWebIntentItem("", item.title, item.resourceUrl, BrowserIntentType.DATA)) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The badge is declared after the cover, so it is drawn on top of it, pinned to the
        // top-start corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val cornerRadius = 8.dp
            // The same error drawable is used both while loading and on failure; Crop fills the
            // fixed 80x106 dp frame without distortion.
            AvatarImage.Show(
                item.coverUrl, null,
                Modifier
                    .clip(RoundedCornerShape(cornerRadius))
                    .width(80.dp).height(106.dp),
                placeholderPainter = painterResource(R.drawable.icon_place_holder_error),
                errorPainter = painterResource(R.drawable.icon_place_holder_error),
                contentScale = ContentScale.Crop
            )

            if (index != -1) {
                ShortDramaListViewItem.BadgeText(index, Modifier) {
                    // The background colour is the one BadgeText passes in. The shape rounds only
                    // the top-start and bottom-end corners, and the box keeps a fixed 19x20 dp
                    // size whatever the number is.
                    Text(
                        text = "${index + 1}",
                        modifier = Modifier
                            .background(
                                it,
                                RoundedCornerShape(topStart = 6.dp, topEnd = 0.dp, bottomEnd = 6.dp, bottomStart = 0.dp)
                            )
                            .width(19.dp)
                            .height(20.dp)
                            .padding(top = 2.dp),
                        colors.badgeText,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // Titles longer than two lines are cut off with an ellipsis.
            Text(
                text = item.title,
                color = colors.title,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2  // 设置最大行数
            )

            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // TextUtils.isEmpty is true for both null and "", so in either case the whole chip
                // is skipped.
                if (!TextUtils.isEmpty(item.hotScore)) {
                    Row(
                        modifier = Modifier
                            .background(
                                color = Color(0xFFFFE4C8),
                                RoundedCornerShape(2.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_channel_host),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = item.hotScore,
                            color = Color(0xFFF73C36),
                            fontSize = 10.sp,
                        )
                    }
                }

                // This spacer is emitted even when the heat chip is skipped, so the tags then
                // begin 6dp in from the column edge.
                SpacerChannel(modifier = Modifier.width(6.dp))

                // The tags scroll sideways on their own and are built by position, one item per
                // category entry.
                LazyRow {
                    items(item.category.size) { i ->
                        val tagColors = LocalAppColors.current
                        val tagText = item.category[i]
                        Box(
                            modifier = Modifier
                                .background(
                                    color = tagColors.tagBackground,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = tagText,
                                color = tagColors.tagText,
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // Spacers go only between tags; with 3 categories, items 0 and 1 get a
                        // trailing spacer and item 2 does not. Each spacer is part of its own
                        // item, not a separate LazyRow item.
                        if (i < item.category.size - 1) {
                            SpacerChannel(modifier = Modifier.width(6.dp))
                        }
                    }

                }
            }

            // The description is also capped at two lines with an ellipsis, in a smaller font.
            Text(
                text = item.description,
                color = colors.description,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2  // 设置最大行数
            )
        }
    }

}

/**
 * Rank badge of the top entries: the first three ranks get their own colour, later ranks share a
 * grey one. The colour is handed to content, which draws the badge.
 */
@Composable
fun ShortDramaListViewItem.Companion.BadgeText(index: Int, modifier: Modifier, content: @Composable (Color) -> Unit) {
    // Any index from 3 upward falls to the grey branch, as would a negative one, but
    // ShortPlayListItem never calls this with -1.
    val color = when (index) {
        0 -> Color(0xFFF73C36)
        1 -> Color(0xFFFF8A00)
        2 -> Color(0xFFFFB800)
        else -> Color(0xFF9E9E9E)
    }
    // The caller's modifier goes on the wrapping Box, and content receives the chosen colour to
    // paint its own background.
    Box(modifier = modifier) {
        content(color)
    }
}
