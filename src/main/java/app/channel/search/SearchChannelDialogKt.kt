/*
 * Builds a white, full-width panel for one channel, stacked top to bottom: a small grey pill bar,
 * a "Recommend" row that opens RecommendActivity, and a ChannelHeader for the given channel,
 * separated by 10dp spacers. SearchChannelDialog only forwards its arguments to
 * ScrollToExpandLazyColumn, which lays everything out in a plain Column. Subscribing is reported
 * through the caller's onSubscribed callback; navigation goes straight through the local Context.
 */
package app.channel.search

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.channel3.ChannelHeader
import app.channel3.SpacerChannel
import app.ui.widgets.clickable
import app.theme.CompositionLocals

/**
 * Takes the channel to show and a callback that is invoked when the header reports a subscription.
 */
@Composable
fun ScrollToExpandLazyColumn(
    channel: ChannelListViewItem,
    onSubscribed: () ->Unit,
) {
    val appColors = CompositionLocals.current
    // The layout direction is read once here and only used to choose the arrow's rotation below.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val context = LocalContext.current
    Column(
        Modifier
            .background(Color.White)
            .fillMaxWidth(), Arrangement.Top, Alignment.Start
    ) {
        // A 40dp by 4dp bar, centred horizontally and drawn with a CircleShape background so its
        // ends are rounded.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .size(40.dp,4.dp)
                .background(color = Color(color = 0xFFD9D9D9), shape = CircleShape)
        )
        SpacerChannel(modifier = Modifier.height(10.dp))

        // The whole 30dp row is the tap target, and the intent carries no extras, so
        // RecommendActivity opens without any channel data.
        Row(modifier = Modifier.height(30.dp)
            .clickable {
                context.startActivity(Intent(context, RecommendActivity::class.java))
            }
            ,Arrangement.Start, Alignment.CenterVertically) {
            Text(
                text = stringResource(id= R.string.Recommend),
                Modifier.weight(1f),
                color = appColors.p1,
                fontSize = 16.sp
            )
            // The back icon is flipped 180° around the Y axis in left-to-right layouts and left
            // unrotated in right-to-left layouts.
            Image(
                painter = painterResource(id =R.drawable.ic_title_back),
                contentDescription = stringResource(id = R.string.ic_title_back),
                Modifier.size(18.dp)
                    .graphicsLayer(
                        rotationY = if (isRtl) 0f else 180f
                    )
            )
        }
        SpacerChannel(modifier = Modifier.height(10.dp))
        // Tapping the header opens the channel detail with this channel.
        ChannelHeader(Modifier, item = channel,onClick = {
            DetailChannelActivity.startChannelDetail(context, channel)
        }, onSubscribed = {
            onSubscribed()
        })
        SpacerChannel(modifier = Modifier.height(10.dp))
    }
}

/**
 * Adds nothing of its own: same channel, same callback.
 */
@Composable
fun SearchChannelDialog(channel: ChannelListViewItem, onSubscribed: () ->Unit){
    ScrollToExpandLazyColumn(channel, onSubscribed)
}
