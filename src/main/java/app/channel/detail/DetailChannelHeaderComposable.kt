/*
 * Draws the top of the channel detail directory: a 1 dp full-width divider, then a sort row shown
 * only when the directory has items, then the directory list, which is drawn in every case. The
 * row's label is uiState.sortType. Tapping the row sends the ShowSort intent to the same view
 * model that the list is given.
 */
package app.channel.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.theme.AppColors
import app.ui.onClickAction
import com.cloud.sophon.android.android.R

@Composable
internal fun DetailChannelHeaderComposable(
    colors: AppColors,
    viewModel: DirectoryViewModel,
    uiState: DetailChannelModel
) {
    SpacerChannel(
        modifier = Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor)
    )

    // With an empty directory, no sort control appears, but the list below is still drawn.
    if (uiState.directoryItems.isNotEmpty()) {
        // The click covers the whole padded row, so the label and the icon both open the sort
        // choice.
        Row(
            modifier = Modifier.padding(15.dp).onClickAction { viewModel.handleIntent(ShowSort.instance) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = uiState.sortType,
                color = colors.labelColor,
                fontSize = 14.sp
            )
            SpacerChannel(
                modifier = Modifier.width(6.dp)
            )
            // Tint Unspecified keeps the drawable's own colours. The null description keeps screen
            // readers on the text label.
            Icon(
                painter = painterResource(R.drawable.in_channel_sort),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.Unspecified
            )
        }
    }

    DirectoryListView(viewModel)
}
