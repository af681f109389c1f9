/*
 * Draws one home-list entry for channels: a clickable row inside MainItemBack showing channel
 * artwork, a hot-resources label, an update-count badge and a trailing arrow, followed by a
 * vertical gap. The row reads the channel entry from the shared home UI state on each composition,
 * so the badge follows state written elsewhere, such as by FetchChannelEntryTask. Tapping the row
 * starts ChannelActivity with the stored context.
 */
package app.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.home2.MainItemBack
import app.theme.AppColors
import com.cloud.sophon.android.android.R

class ChannelListItem(private val context: Context, private val theme: AppColors,private val uiState: State<MainHomeModel>) {

    /**
     * Extension on LazyItemScope, so it is meant to be called from inside a lazy list item's
     * content.
     */
    @Composable
    fun LazyItemScope.invoke() {
        MainItemBack{
            // The whole row is the click target and always opens the channel list (ChannelActivity), wherever in
            // the row the tap lands.
            Row(
                modifier = Modifier
                    .clickable() { context.startActivity(Intent(context, ChannelActivity::class.java)) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SpacerChannel(Modifier.width(9.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_channel_main),
                    contentDescription = null,
                    modifier = Modifier
                        .width(54.dp)
                        .height(21.dp)
                )
                SpacerChannel(Modifier.width(9.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_channel_host),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp)
                )
                Text(
                    text = stringResource(id = R.string.hot_resources),
                    modifier = Modifier.padding(horizontal = 3.dp, vertical = 0.dp),
                    color = theme.textColor,
                    fontSize = 12.sp
                )
                // Requires channelEntry and its fileUpdatedCount to be non-null before this item
                // is shown; either null makes the !! throw during composition.
                val updatedCount = uiState.value.channelEntry!!.fileUpdatedCount!!
                // A count of zero or below shows no badge at all.
                if (updatedCount > 0){
                    // Counts above 99 are capped: 150 shows "99+", while 42 shows "42". The badge
                    // uses a fixed background color, not a theme color.
                    Text(
                        text = if (updatedCount > 99) "99+" else uiState.value.channelEntry!!.fileUpdatedCount.toString(),
                        modifier = Modifier
                            .background(Color(0xFFF73C36), RoundedCornerShape(14.dp))
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        color = theme.badgeTextColor,
                        fontSize = 10.sp
                    )
                }
                // The weighted modifier is given the leftover row width, pushing the member image
                // and arrow to the right end.
                SpacerChannel(Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_channel_menbers),
                    contentDescription = null,
                    modifier = Modifier
                        .width(50.dp)
                        .height(22.dp)
                )
                Image(
                    painter = rememberVectorPainter(image = Icons.AutoMirrored.Filled.KeyboardArrowRight),
                    contentDescription = null,
                )
            }
        }

        // Outside MainItemBack and the clickable row, so the 15 dp gap below the item does not
        // react to taps.
        SpacerChannel(Modifier.height(15.dp))
    }
}
