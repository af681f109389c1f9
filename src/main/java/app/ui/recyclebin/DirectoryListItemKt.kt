/*
 * Draws one row of a directory list in Compose: a thumbnail, then the file name and update time
 * stacked in a column, then an optional checkbox. DirectoryListItem builds the row and hands the
 * thumbnail to ShowVideoTimeView. ShowVideoTimeView draws the image through ImageLoad and may
 * overlay a duration badge. Both read colors from LocalAppColors, so they need a composition that
 * provides it.
 */
@file:JvmName("DirectoryListItemKt")
package app.ui.recyclebin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun DirectoryListItem(
    modifier: Modifier, item: DirectoryListViewItem, onCheckedChange: ((Boolean) -> Unit)?
) {
    val appColors = LocalAppColors.current

    Row(
        modifier = modifier, verticalAlignment = Alignment.CenterVertically
    ) {

        // The thumbnail gets a fixed width and height, so every row has the same thumbnail size
        // whatever image loads.
        ShowVideoTimeView(
            Modifier
                .width(90.dp)
                .height(55.dp)
                .aspectRatio(1.7254902F),
            item
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight gives this column all width left after the thumbnail, spacers and checkbox,
        // so a long name is cut with an ellipsis instead of pushing the checkbox out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.fileName, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = MaterialTheme.typography.bodyMedium.copy(
                    color = appColors.titleColor
                )
            )
            Spacer(modifier = Modifier.height(5.dp))

            var formatUpdateTimeStr = ""
            // Date takes updateTime as epoch milliseconds, formatted in the default locale and
            // time zone; for example 0 becomes 01/01/1970 00:00 when the zone is UTC.
            try {
                formatUpdateTimeStr = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(item.updateTime))
            }catch (_:Exception){
                // leave the time blank if it cannot be formatted
            }
            Text(
                formatUpdateTimeStr,
                style = MaterialTheme.typography.bodySmall.copy(color = appColors.subtitleColor,
                    fontSize = 10.sp)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))

        // A null callback gives a read-only row with no checkbox. The checked state comes only
        // from item.isSelected, so a tap changes the box only once the caller supplies an item
        // with an updated flag.
        if (onCheckedChange!=null){
            CustomCheckbox(isChecked = item.isSelected, onCheckedChange = onCheckedChange, modifier = Modifier.size(40.dp))
        }
    }
}


@Composable
fun ShowVideoTimeView(
    modifier: Modifier,
    item: DirectoryListViewItem
) {
    val appColors = LocalAppColors.current

    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        // The image gets the same modifier as the enclosing Box, so it is sized to the same fixed
        // thumbnail area.
        ImageLoad.showDirectoryItem(item, modifier)

        // The badge appears only for VIDEO items with a positive duration; a zero duration or any
        // other type shows the bare thumbnail.
        if (item.fileDuration > 0 && item.fileExtensionType == FileExtensionType.VIDEO) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 7.dp)
                    .background(color = appColors.durationBackground, shape = RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.BottomStart
            ) {
                Text(
                    text = CommonUtils.formatDuration(item.fileDuration, 0L),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = appColors.durationColor,
                        fontSize = 10.sp
                    )

                )
            }
        }
    }
}
