/*
 * Lays out the playback-speed picker sheet as one full-width, centered column: a drag handle, a
 * title, a scrolling list of speed rows, a thick divider, and a cancel row. Choosing a speed calls
 * onSelect with that speed, and cancel calls onDismiss. These rows always use
 * PlayerSpeedViewVerticalItem and have no kind switch like SpeedItemContent.
 */
package app.player.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

@Composable
fun ColumnScope.SpeedSheetContent(
    theme: AppColors,
    speeds: Array<PlaybackSpeed>,
    context: Context,
    onSelect: (PlaybackSpeed) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.surface)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 34 by 6 dp rounded bar in the dragHandle color that serves as the sheet's grab handle.
        Box(
            Modifier
                .width(34.dp)
                .height(6.dp)
                .background(theme.dragHandle, RoundedCornerShape(12.dp))
        )
        Spacer(Modifier.height(13.dp))
        // The full-width box with side padding keeps the title start-aligned, while the column
        // centers its other children.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                stringResource(R.string.player_set_speed_title),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
            )
        }
        Spacer(Modifier.height(20.dp))
        // The list has 2 dp between rows and holds one row per speed, so an empty array leaves it
        // blank.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            items(speeds.size) { index ->
                val speed = speeds[index]
                val label = speed.getString(context)
                PlayerSpeedViewVerticalItem(label) { onSelect(speed) }
            }
        }
        // An 8 dp bar in the divider color separates the speed options from the cancel row.
        Box(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(theme.divider)
        )
        // Cancel reuses the speed row composable, so it looks like an option but calls onDismiss
        // instead of onSelect.
        PlayerSpeedViewVerticalItem(stringResource(R.string.cancel), onDismiss)

        Spacer(Modifier.height(30.dp))
    }
}
