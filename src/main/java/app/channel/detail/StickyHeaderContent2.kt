/*
 * Draws a full-width lazy-list header row with rounded top corners: the current sort text and sort
 * icon on the left, and a layout-switch icon on the right. Tapping the row sends ShowSort.instance
 * to handleIntent. Tapping the layout icon runs ToggleListTypeAction with the same view model and
 * state. The text and the icon both come from the DetailChannelModel state, so the row recomposes
 * when that state changes.
 */
package app.channel.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import channel.detail.view.ToggleListTypeAction
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

internal class StickyHeaderContent2(
    private val theme: AppColors,
    private val viewModel: DirectoryViewModel,
    private val state: State<DetailChannelModel>,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The background comes before the padding, so the rounded fill covers the padded edges.
        // The clickable comes after the padding, so only taps inside the 15 dp inset respond.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    theme.background,
                    RoundedCornerShape(
                        topStart = 24.dp, topEnd = 24.dp
                    )
                )
                .padding(15.dp)
                .clickable(onClick = { viewModel.handleIntent(ShowSort.instance) }),
        ) {
            Text(
                text = state.value.sortType, color = theme.textColor, fontSize = 14.sp
            )
            SpacerChannel(Modifier.width(6.dp))
            // Color.Unspecified keeps the drawable's own colours instead of tinting them.
            Icon(
                modifier = Modifier.size(12.dp),
                painter = painterResource(R.drawable.in_channel_sort),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // The weighted spacer takes all the leftover width, which pushes the layout icon to
            // the end.
            SpacerChannel(Modifier.weight(1f))
            // The icon shows the layout the list can be switched to
            val viewLst = when (state.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                // A LIST layout shows the grid icon; any other type shows the list icon.
                true -> { painterResource(R.drawable.ic_sort_to_grid) }
                false -> { painterResource(R.drawable.ic_sort_to_list) }
            }
            // The icon's own clickable takes its taps, so toggling the layout does not also send
            // ShowSort.
            Image(
                painter = viewLst,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = { ToggleListTypeAction(viewModel, state)() }),
            )
            // The icon sits 32 dp from the background's right edge: this 17 dp gap plus the 15 dp
            // padding.
            SpacerChannel(Modifier.width(17.dp))
        }
    }
}
