/*
 * Draws one channel entry as a rounded card showing, from top to bottom, the channel's name, a
 * fixed description string, a thin divider and a "view details" label. The outer Column supplies
 * the rounded surface-colored background and the 20.dp side margins. The inner Column adds padding
 * around the stacked text and spacers.
 */
package app.ui.groups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

import app.channel.ui2.MainHomeViewModel

import app.theme.AppColors

import app.ui.common.dividerModifier
import app.ui.compose.backgroundRounded
import app.ui.common.verticalSpace

/**
 * Builds the card from item and customColors; item.channelName must be non-null, because the !!
 * below throws a NullPointerException otherwise.
 */
@Composable
fun SophonChannelListItem(
    modifier: Modifier,
    item: ChannelListViewItem,
    viewModel: MainHomeViewModel,
    customColors: AppColors
) {
    // backgroundRounded gets the full-width, 20.dp horizontal padding modifier together with a 12f
    // corner radius and the surface color, and its result frames the whole card.
    Column(
        modifier = backgroundRounded(
            cornerRadius = 12f,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            backgroundColor = customColors.surface
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The 21.dp by 17.dp inner padding keeps the text clear of the card's rounded edges.
        Column(
            modifier = Modifier
                .padding(horizontal = 21.dp, vertical = 17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Channel Name
            Text(
                text = item.channelName!!,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = customColors.primaryText,
                    fontSize = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // A 15f gap separates the channel name, which wraps to at most two lines before an
            // ellipsis, from the description below it.
            verticalSpace(space = 15f, modifier = Modifier)

            // Description
            Text(
                text = stringResource(R.string.directory_open_type_android),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = customColors.primaryText
            )

            // The 10f gap comes before the divider, which is a 0.5f-thick line from
            // dividerModifier filled with customColors.divider.
            verticalSpace(space = 10f, modifier = Modifier)

            // Divider
            Spacer(modifier = dividerModifier(thickness = 0.5f, modifier = Modifier).background(customColors.divider))
            // A fixed 10.dp Spacer below the divider mirrors the 10f gap above it, so the divider
            // sits evenly between the description and the details label.
            Spacer(modifier = Modifier.height(10.dp))

            // View Details Text
            Text(
                text = stringResource(R.string.view_details),
                color = Color(0xFF1E90FF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

        }
    }
}
