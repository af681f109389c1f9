/*
 * Draws a join-channel prompt as an in-layout overlay, not a separate window: a dimmed full-screen
 * backdrop, a rounded card with the channel name, a fixed caption and a message pill, a round
 * avatar overlapping the card's top edge, and a join button and close icon below the card.
 * Everything is composed only while show is true. The two callbacks are the only way out of the
 * composable: onClickUpgrade runs from the join row, and onDismiss runs only from the close icon.
 * The avatar is either a loaded image or a gradient circle with the name's first character, chosen
 * by whether channelAvatar is empty.
 */
@file:JvmName("JoinChannelDialogKt")

package app.channel.dialog

import app.channel.detail.parseAvatarColor
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.image.AvatarImage
import app.channel3.SpacerChannel
import app.theme.LocalAppColors
import app.ui.widgets.clickable as widgetClickable
import analytics.AnalyticsTracker
import app.log.JsonLogger

/**
 * The caller must place this where a fillMaxSize Box can cover the content beneath it, and must
 * flip show to false itself (typically from onDismiss), since nothing here changes show.
 */
@Composable
fun showJoinChannelDialog(
    show: Boolean,
    message: String,
    channelListViewItem: ChannelListViewItem?,
    onDismiss: () -> Unit,
    recommendedChannels: List<ChannelListViewItem>,
    onClickUpgrade: () -> Unit,
) {
    // Logs the show flag on every composition, including compositions where show is false and
    // nothing is drawn.
    JsonLogger.log("JoinChannelDialog", show)
    // When show is false nothing is emitted, so the LaunchedEffect below leaves the composition
    // and fires again the next time show becomes true.
    if (show) {
        // Runs once each time the dialog enters the composition, not on every recomposition.
        LaunchedEffect(Unit) {
            AnalyticsTracker.logEvent("clipboard_dialog_show", mapOf("content" to ""))
        }
        // Theme colors from the app's composition local, used for the card background, the title
        // text and the avatar letter.
        val colors = LocalAppColors.current
        // Children of a Box stack in order, so the backdrop is drawn first and the dialog content
        // is drawn over it and receives touches before it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Dimmed backdrop that swallows clicks behind the dialog
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.onBackground.copy(0.5f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {

                        }
                    )
            )
            // Centers the dialog group vertically and horizontally in the full-screen area.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The card, the avatar and the button column are siblings in this Box, so the
                // avatar and the buttons are drawn over the card's padded area rather than stacked
                // below it. The 45dp side padding sets the width of all three.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 45.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 40dp top padding lets the 80dp avatar straddle the card's top edge: the
                    // avatar spans 0 to 80dp and the card starts at 40dp. The 120dp bottom padding
                    // leaves a band for the button column (50dp button + 15dp spacer + 24dp close
                    // icon = 89dp).
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp, bottom = 120.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Clipping before the background makes the surface color follow the 12dp
                        // rounded corners.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(colors.surface),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The 50dp top padding puts the title at 90dp from the group top (40dp
                            // card offset + 50dp), which clears the avatar's bottom edge at 80dp.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 50.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Requires a non-null item with a non-null channelName; the !!
                                // throws otherwise. This runs before the avatar branch below, so a
                                // null item fails here first.
                                Text(
                                    text = channelListViewItem?.channelName!!,
                                    color = colors.textPrimary,
                                    fontSize = 18.sp,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 0.dp, horizontal = 23.dp),
                                    textAlign = TextAlign.Center
                                )
                            }
                            Text(
                                text = stringResource(R.string.your_friend_has_shared),
                                color = Color(4286743170),
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 9.dp, horizontal = 23.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                            // The list is composed only for a non-empty recommendation list. The
                            // fade overlay further down depends on this same list having exactly
                            // three entries.
                            if (recommendedChannels.isNotEmpty()) {
                                LazyColumn(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    items(recommendedChannels) { it ->
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(12.dp),
                                            contentAlignment = Alignment.TopStart
                                        ) {

                                        }
                                    }
                                }
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The message is limited to two lines with an ellipsis, inside a
                                // pill-shaped background with 15dp side and 7dp vertical padding.
                                Text(
                                    text = message,
                                    color = Color(4288570129),
                                    fontSize = 10.sp,
                                    modifier = Modifier
                                        .background(
                                            Color(4294964175),
                                            RoundedCornerShape(18.dp)
                                        )
                                        .padding(
                                            start = 15.dp,
                                            top = 7.dp,
                                            end = 15.dp,
                                            bottom = 7.dp
                                        ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }
                        // The fade is drawn only when exactly three channels are recommended. For
                        // any other count, including zero, no overlay appears.
                        if (recommendedChannels.size == 3) {
                            // In Compose, an infinite end coordinate is replaced by the drawn
                            // area's size, so this runs vertically from the first color at the top
                            // to the second at the bottom of the 250dp box.
                            val brush =
                                Brush.linearGradient(
                                    listOf(
                                        Color(0x00000000),
                                        Color(0xFFFFFFFF)
                                    ),
                                    start = Offset(0f, 0f),
                                    end = Offset(
                                        0f,
                                        Float.POSITIVE_INFINITY,
                                    )
                                )
                            // Laid over the card and aligned vertically centered within the padded
                            // card box, so it covers part of the card rather than adding height to
                            // it.
                            SpacerChannel(
                                Modifier
                                    .fillMaxWidth()
                                    .background(brush)
                                    .height(250.dp)
                                    .align(Alignment.CenterEnd)
                            )
                        }
                    }
                    // TextUtils.isEmpty is true for both null and "", so a missing or blank avatar
                    // URL takes the initial-letter branch.
                    if (TextUtils.isEmpty(channelListViewItem?.channelAvatar)) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // This branch requires channelListViewItem and channelNameFirst to be
                            // non-null. An avatar color that is missing, or that
                            // android.graphics.Color.parseColor cannot parse (it takes #RRGGBB),
                            // falls back to a default color.
                            val first = parseAvatarColor(channelListViewItem!!.channelAvatarColor1)
                            // Start and end colors of the diagonal gradient behind the initial,
                            // both taken from the same item.
                            val end = parseAvatarColor(channelListViewItem.channelAvatarColor2)
                            // A 57dp corner radius on an 80dp box is larger than half the side, so
                            // Compose scales the corners down and the shape renders as a circle.
                            Box(
                                modifier = Modifier
                                    .size(80.dp)
                                    .background(
                                        Brush.linearGradient(
                                            listOf(
                                                first,
                                                end
                                            )
                                        ),
                                        RoundedCornerShape(57.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Requires channelNameFirst to be non-null. It is drawn in the
                                // card's surface color, bold at 36sp, over the gradient.
                                Text(
                                    text = channelListViewItem.channelNameFirst!!,
                                    color = colors.surface,
                                    fontSize = 36.sp,
                                    fontWeight = FontWeight.Bold
                                )

                            }
                        }
                    } else {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // RoundedCornerShape(50) means 50 percent, so both the background and
                            // the clip are circular. The image is cropped to fill the 80dp square,
                            // and the same drawable is shown while loading and on error.
                            AvatarImage(
                                channelListViewItem?.channelAvatar,
                                contentDescription = stringResource(R.string.main_me_avatar),
                                modifier = Modifier
                                    .size(80.dp)
                                    .background(colors.surface, RoundedCornerShape(50))
                                    .clip(RoundedCornerShape(50)),
                                placeholder = painterResource(R.drawable.icon_myself_avatar_01),
                                error = painterResource(R.drawable.icon_myself_avatar_01),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // Aligned to the bottom of the enclosing Box, whose height comes from the card
                    // box including its 120dp bottom padding, so the buttons land in that band
                    // below the card.
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The whole full-width row around the button is handed to the app's
                        // widgetClickable with a lambda that calls onClickUpgrade, not only the
                        // 236dp image.
                        Box(
                            modifier = Modifier
                                .widgetClickable {
                                    onClickUpgrade.invoke()
                                }
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A fixed 236 by 50dp button graphic. The label Text below is centered
                            // on top of it by the enclosing Box.
                            Image(
                                painterResource(R.drawable.ic_channel_join_btn),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(236.dp)
                                    .height(50.dp)
                            )
                            Text(
                                text = stringResource(R.string.join),
                                color = Color(4289021504),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // 15dp gap between the join button and the close icon.
                        SpacerChannel(Modifier.height(15.dp))
                        Box(
                            modifier = Modifier
                                .widgetClickable {

                                }
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Only this 24dp icon is wired to onDismiss. Taps on the surrounding
                            // row and on the backdrop do not dismiss.
                            Image(
                                painterResource(R.drawable.channel_join_close),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(24.dp)
                                    .clickable(onClick = onDismiss),
                            )
                        }
                    }
                }
            }
        }

    }
}
