/*
 * Draws one playlist row: the track name on the left and its formatted duration on the right. The
 * row is highlighted when its index equals selectedIndex, and a tap reports that index back
 * through onTrackSelected.
 */
package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.util2.CommonUtils.Companion.formatDuration
import com.cloud.sophon.android.android.models.intent.PreviewListItem

@Composable
fun PlaylistItemContent(
    selectedIndex: Int,
    colors: AppColors,
    onTrackSelected: (Int) -> Unit,
    audioList: List<PreviewListItem>,
    index: Int,
) {
    // The whole row is the tap target. If selectedIndex matches no index, for example -1, no row
    // is highlighted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (index == selectedIndex) colors.selectedBackground else colors.background
            )
            .clickable { onTrackSelected(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index is within range because AudioListView only passes indices below
        // audioList.size. The name takes the leftover width and is cut to one line with an
        // ellipsis, so a long name never pushes the duration out.
        Text(
            text = audioList[index].fileName,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = contentPadding),
            color = if (index == selectedIndex) colors.selectedText else colors.text,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Keeps a 10dp gap between a truncated name and the duration.
        Spacer(modifier = Modifier.width(10.dp))

        // The duration text is built by formatDuration from the item's fileDuration.
        Text(
            text = formatDuration(audioList[index].fileDuration, audioList[index].fileDuration),
            modifier = Modifier.padding(vertical = contentPadding),
            color = if (index == selectedIndex) colors.selectedText else colors.text,
            fontSize = 14.sp
        )
    }
}
