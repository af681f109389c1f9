/*
 * Draws one channel entry as two rows read from itemState: a header with the channel picture, name
 * and member count, then a description row with an optional arrow. The picture is an AvatarImage
 * when channelAvatar is set; otherwise it is a gradient badge whose two colours come from
 * parseAvatarColor. Because invoke reads itemState.value while composing, Compose redraws the
 * entry whenever that state changes. Tapping the arrow runs an ActivityLaunchAction, but only when
 * a Context was supplied.
 */
package app.channel.detail

import android.content.Context
import android.graphics.Color as AndroidColor
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.image.AvatarImage
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * Holds everything the entry needs, fixed at construction; only the model inside itemState can
 * change later, and that change triggers recomposition.
 */
class ChannelDirectoryItemContent(
    val theme: AppColors,
    val itemState: State<DetailChannelModel>,
    val context: Context?,
    val layoutDirection: LayoutDirection,
) {
    /**
     * Emits two sibling Rows with no wrapping layout, so the caller's container decides how they
     * stack.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leading inset of 16dp, one more than the 15dp insets of the description row below.
            SpacerChannel(Modifier.width(16.dp))
            // With no avatar URL (null or empty), a gradient badge is drawn instead. A missing
            // channelInfo or colour string falls back to a default colour.
            if (TextUtils.isEmpty(itemState.value.channelInfo?.channelAvatar)) {
                // A colour string that cannot be parsed also falls back to the default colour.
                val firstColor =
                    parseAvatarColor(itemState.value.channelInfo?.channelAvatarColor1)
                // With neither colour set, both fall back to the default, so the badge shows one
                // flat colour instead of a visible gradient.
                val secondColor =
                    parseAvatarColor(itemState.value.channelInfo?.channelAvatarColor2)
                // linearGradient with no offsets runs from the top-left corner to the bottom-right
                // corner of the box it fills.
                val gradientBrush = Brush.linearGradient(colors = listOf(firstColor, secondColor))
                // 圆角矩形
                val cornerRadius = 57.dp
                // A 57dp radius is larger than half of the 69dp size (34.5dp), so Compose shrinks
                // the corners to fit and the badge is drawn as a circle, matching the CircleShape
                // of the image branch.
                val shape = RoundedCornerShape(cornerRadius)
                Box(
                    modifier = Modifier
                        .size(69.dp)
                        .background(brush = gradientBrush, shape = shape),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge's only content is channelNameFirst, centred by the Box's
                    // contentAlignment.
                    Text(
                        text = itemState.value.channelInfo?.channelNameFirst.toString(),
                        color = theme.textPrimary,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // 头像
                AvatarImage(
                    url = itemState.value.channelInfo?.channelAvatar,
                    contentDescription = stringResource(R.string.main_me_avatar),
                    modifier = Modifier
                        .size(69.dp)
                        .background(theme.textPrimary, CircleShape)
                        .clip(CircleShape)
                        .clickable {},
                    placeholder = painterResource(R.drawable.icon_myself_avatar_01),
                    error = painterResource(R.drawable.icon_myself_avatar_01),
                    contentScale = ContentScale.Crop
                )
            }
            // Fixed 12dp gap between the picture and the text column, in both branches.
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is kept to one line and ellipsized, so long names never push the member
                // row down.
                Text(
                    text = itemState.value.channelInfo?.channelName.toString(),
                    color = theme.textPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_channel_groups),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    SpacerChannel(Modifier.width(8.dp))
                    // Builds the label from the members value, a space and the localized resource;
                    // for example, 42 members gives "42 " followed by that resource text.
                    Text(
                        "${itemState.value.channelInfo?.members} " + stringResource(R.string.members),
                        color = Color(0xFFB3B3B3),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
        // The description row sits 20dp below the header, with 15dp spacers on both sides.
        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
            verticalAlignment = Alignment.Top
        ) {
            SpacerChannel(Modifier.width(15.dp))
            // weight(1f) gives the text all width left after the arrow and spacers, so long
            // descriptions wrap instead of pushing the arrow off screen.
            Text(
                text = itemState.value.channelInfo?.channelDescription.toString(),
                modifier = Modifier.weight(1f),
                color = Color(0xFFE2E2E2),
                fontSize = 12.sp
            )
            // The description text is composed even when empty, but the arrow and its tap target
            // appear only for a non-null, non-empty description.
            if (!TextUtils.isEmpty(itemState.value.channelInfo?.channelDescription)) {
                Image(
                    painterResource(R.drawable.ic_right_white),
                    null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            // Builds the action from the context, the live itemState and 0, then
                            // invokes it at once; with a null context the tap does nothing.
                            context?.let { ActivityLaunchAction(it, itemState, 0)() }
                        }
                        // Mirror the arrow in right-to-left layouts
                        .graphicsLayer(
                            rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f
                        )
                )
            }
            // Trailing spacer keeps the arrow 15dp from the row's end.
            SpacerChannel(Modifier.width(15.dp))
        }
    }
}

/** An avatar colour string as a Color; one that is missing or unparseable gives a default colour. */
internal fun parseAvatarColor(value: String?): Color =
    value?.let { runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull() } ?: Color.Gray
