/*
 * Draws the expand or collapse toggle for the recommended-channel list as a lazy-list item,
 * reading the current model from channelState on each composition. With more than three channels
 * it renders a themed spacer and a 40 dp box holding a localized label and a small arrow. Tapping
 * that row calls onToggleExpand, and the arrow turns over when isShowChannelAll is true. With
 * three or fewer channels it emits nothing.
 */
package app.channel.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.theme.AppColors
import app.ui.modifier.ModifierHelpers
import app.ui.widgets.clickable
import com.cloud.sophon.android.android.R

/**
 * 将"查看全部"项从 item Lambda 中拆分为独立类；频道多于 3 个时才显示。
 */
class RecommendViewAllItem(
    private val theme: AppColors,
    private val channelState: State<RecommendModel>,
    private val onToggleExpand: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading value during composition subscribes this item, so it recomposes whenever the
        // state holds a new model.
        val channelModel = channelState.value
        // The size test alone decides: 4 channels show the toggle, while 3, or an empty list, draw
        // nothing.
        if (channelModel.channels.isNotEmpty() && channelModel.channels.size > 3) {
            SpacerChannel(
                modifier = ModifierHelpers.fillWidthModifier(1, Modifier, 0f, 1, null).background(theme.background)
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable(onToggleExpand),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.main_home_view_all),
                        color = theme.textColor,
                        fontSize = 12.sp
                    )
                    SpacerChannel(Modifier.width(2.dp))
                    // A 180-degree turn makes the down arrow point the other way while all
                    // channels are shown.
                    val iconRotate = if (channelModel.isShowChannelAll) 180f else 0f
                    Image(
                        painter = painterResource(R.drawable.ic_down_view),
                        contentDescription = null,
                        modifier = Modifier
                            .size(10.dp)
                            .graphicsLayer(rotationZ = iconRotate)
                    )
                }
            }
        }
    }
}
