/*
 * Draws one channel row: a leading avatar, a weighted column with the channel name and member
 * count, and a trailing subscribe chip. Each clickable area wraps a remembered ChannelItemAction,
 * and the mode it gets decides what a tap does. Only a tap on the gradient avatar also logs an
 * analytics event. The chip taps go to onSubscribed instead of onClick, and only while the item is
 * not marked as in the channel. Text and chip colours come from the theme read at the top.
 */
package app.channel3

import app.channel.detail.parseAvatarColor
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import app.theme.localValue
import app.ui.widgets.clickable
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

@Composable
public fun ChannelHeader(
    modifier: Modifier = Modifier.width(16.dp),
    item: ChannelListViewItem,
    onClick: Function1<ChannelListViewItem, Any?>,
    onSubscribed: Function1<ChannelListViewItem, Any?>
) {
    // The theme is read once per composition and supplies every themed colour below: the avatar
    // backdrop, name text, chip background and chip label.
    var theme = localValue.current
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        // The caller's modifier, which defaults to a 16dp width, goes to the SpacerChannel here
        // and again at the end of the row, so both edges get the same modifier.
        SpacerChannel(modifier)
        // TextUtils.isEmpty is true for both null and "", so either one picks the
        // letter-on-gradient branch. Any non-empty string goes to AvatarImage, whether or not it
        // loads.
        if (TextUtils.isEmpty(item.channelAvatar)) {
            // No avatar image: show the first letter of the name on a gradient
            var channelAvatarColor1 = item.channelAvatarColor1
            // A gradient colour that is missing, or that parseColor cannot parse (it takes
            // "#RRGGBB"), falls back to a default colour.
            var color1 = parseAvatarColor(channelAvatarColor1)
            var channelAvatarColor2 = item.channelAvatarColor2
            var color2 = parseAvatarColor(channelAvatarColor2)
            // Compose scales the 57dp corners down because they are more than half of the 69dp
            // size, so this box draws as a circle, like the image branch. A tap uses mode 0, which
            // calls onClick and then logs resource_recommend_group_click. remember keeps the same
            // action until onClick or item changes.
            Box(
                clickable(
                    Modifier
                        .size(69.dp)
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    color1,
                                    color2
                                )
                            ),
                            RoundedCornerShape(57.dp)
                        ),
                    remember(onClick, item) { ChannelItemAction(onClick, item, 0) }
                ),
                Alignment.Center
            ) {
                var channelNameFirst = item.channelNameFirst
                Text(
                    channelNameFirst!!,
                    color = theme.primaryText,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // This string resource is used as the content description for the avatar image.
            var str = stringResource(
                R.string.main_me_avatar
            )
            // A tap here uses mode 1, which calls onClick without the analytics event logged by
            // the gradient branch. The circular background is drawn in theme.primaryText and
            // clipped to the same circle as the image.
            AvatarImage(
                item.channelAvatar,
                str,
                clickable(
                    Modifier
                        .size(69.dp)
                        .background(
                            theme.primaryText,
                            CircleShape
                        )
                        .clip(CircleShape),
                    remember(onClick, item) { ChannelItemAction(onClick, item, 1) }
                ),
                painterResource(
                    R.drawable.icon_myself_avatar_01
                ),
                painterResource(
                    R.drawable.icon_myself_avatar_01
                ),
                ContentScale.Crop
            )
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this column the width left over after the avatar, the spacers and the
        // chip. A long name is therefore cut to one line with an ellipsis instead of pushing the
        // chip out of the row. A tap uses mode 2, which only calls onClick.
        Column(
            clickable(
                Modifier.weight(1f),
                remember(onClick, item) { ChannelItemAction(onClick, item, 2) }
            ),
            Arrangement.Top,
            Alignment.Start
        ) {
            var channelName = item.channelName
            Text(
                channelName!!,
                color = theme.secondaryText,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The icon and member count sit 7dp below the name. The horizontal padding is zero, so
            // they line up with the name's start edge.
            Row(
                Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 7.dp
                ),
                Arrangement.Start,
                Alignment.Top
            ) {
                Image(
                    painterResource(
                        R.drawable.ic_channel_groups
                    ),
                    null,
                    Modifier.size(16.dp)
                )
                SpacerChannel(
                    Modifier.width(8.dp)
                )
                // The count comes first, then a space, then the localized "members" word. For
                // example, 120 members reads "120 " followed by that word, wrapping to at most two
                // lines.
                Text(
                    "${item.members} " + stringResource(
                            R.string.members
                        ),
                    color = Color(4289967027L),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        SpacerChannel(Modifier.width(10.dp))
        var isChannel = item.isInChannel
        // Only an explicit true shows the subscribed state. A null value shows Subscribe, which
        // matches the chip action firing only while isSubscribed is false.
        var isSubscribed = true == isChannel
        // The two-argument ChannelItemAction constructor sets mode 3. In that mode onSubscribed is
        // called only while isInChannel is not true, so tapping an already subscribed chip does
        // nothing.
        Row(
            clickable(
                Modifier
                    .background(
                        theme.chipBackground,
                        RoundedCornerShape(20.dp)
                    )
                    .padding(
                        horizontal = 10.dp,
                        vertical = 8.dp
                    ),
                remember(item, onSubscribed) { ChannelItemAction(item, onSubscribed) }
            ),
            Arrangement.Start,
            Alignment.Top
        ) {
            // The label and its colour both depend on isSubscribed, so they always switch
            // together.
            Text(
                if (isSubscribed) stringResource(R.string.channel_subscribed) else stringResource(R.string.Subscribe),
                color = if (isSubscribed) theme.subscribedText else theme.subscribeText,
                fontSize = 12.sp
            )
        }
        SpacerChannel(modifier)
    }
}
