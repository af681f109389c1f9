/*
 * Draws the section between the channel list and the short drama list, reading the ChannelModel
 * from uiState on each composition. When there are more than three channels, it shows a divider
 * and a centered view-all row. Tapping that row sends ActionComposables to the
 * ChannelListViewModel through handleIntent, and the arrow's rotation follows isShowChannelAll.
 * When short dramas exist, a gray band and a section title follow.
 */
package app.channel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import widgets.clickable
import app.channel3.SpacerChannel
import com.cloud.sophon.android.android.R

class DirectoryHeaderComposable(
    val theme: AppColors,
    val uiState: State<ChannelModel>,
    val onViewAll: ChannelListViewModel
) {

    @Composable
    operator fun invoke(self: LazyItemScope) {
        val isChannelsEmpty = uiState.value.channels.isEmpty()
        // Three channels hide the view-all row and four show it; an empty list fails both checks.
        if (!isChannelsEmpty && uiState.value.channels.size > 3) {
            SpacerChannel(
                Modifier.fillMaxWidth().height(1.dp).background(theme.dividerColor)
            )
            // "view all" row
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
            ) {
                // The lambda is keyed on the view model, so the same click lambda is reused across
                // recompositions until a different ChannelListViewModel instance is passed in.
                val onClick = remember(onViewAll) { { onViewAll.handleIntent(ActionComposables) } }
                Row(

                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable(onClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        stringResource(
                            R.string.main_home_view_all,
                        ),
                        color = theme.textColor,
                        fontSize = 12.sp,
                        modifier = Modifier
                    )
                    SpacerChannel(Modifier.width(2.dp))
                    // The down arrow icon has no content description, is sized 10dp and is rotated
                    // according to the expanded state.
                    Image(
                        painterResource(
                            R.drawable.ic_down_view,
                        ),
                        null,
                        modifier = Modifier
                            .size(10.dp)
                            .graphicsLayer(
                                rotationZ = if (uiState.value.isShowChannelAll) {
                                    // The arrow turns half a circle while all channels are shown,
                                    // so the down arrow points up.
                                    180f
                                } else {
                                    0f
                                }
                            ),
                    )
                }
            }
        }
        // Short Drama 标题
        if (uiState.value.shortDramas.isNotEmpty()) {
            // This fixed light gray band of 6dp does not follow the theme colors.
            SpacerChannel(Modifier.fillMaxWidth().height(6.dp).background(Color(0xFFF4F5F5)))

            // This title uses the Material 3 Text, unlike the Material Text in the view-all row.
            androidx.compose.material3.Text(
                text = stringResource(R.string.Popular_Short_Dramas),
                color = theme.textColor,
                fontSize = 14.sp,
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 15.dp,
                )
            )
        }
    }
}
