/*
 * Renders one row of a directory list in Compose: a thumbnail on the left, then the file name
 * above a line with the size, the update time and an open-type label. DirectoryListItem builds the
 * row and passes the thumbnail slot to ShowVideoTimeView. That function draws the image and, for
 * videos, adds a duration badge in its bottom-right corner. Colours come from
 * LocalAppBaseTheme.current, entered with `with` so theme fields such as textColorPrimary read as
 * plain names.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.ext.appClickable
import app.theme.LocalAppBaseTheme
import app.ui.base.ImageLoad
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The whole padded row is clickable and calls onItemClick, which receives no item, so the caller
 * must capture the item in the lambda.
 */
@Composable
fun DirectoryListItem(item: DirectoryListViewItem, onItemClick: () -> Unit) = with(LocalAppBaseTheme.current) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 5.dp).appClickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShowVideoTimeView(
            modifier = Modifier
                .width(90.dp)
                .height(55.dp)
                .aspectRatio(1.7254902f),//设置比例，换算后的比例
            item,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column all the width left after the thumbnail and spacers, so
        // a long file name is cut with an ellipsis instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(color = textColorPrimary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(15.dp))
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The size text comes from formatBytes applied to item.fileSize, and the dot that
                // follows separates it from the time.
                DirectoryListRowText(app.nav.base.CommonUtils.formatBytes(item.fileSize), color = textColorSecondary)
                DirectoryListRowText("·", color = textColorSecondary)
                // Date treats updateTime as epoch milliseconds, and the pattern shows month/day
                // with 24-hour time in the device locale. Any formatting exception yields an empty
                // string, so the row still shows the dot but no time.
                val simpleDateFormat = try {
                    SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault()).format(Date(item.updateTime))
                } catch (e: Exception) {
                    ""
                }
                DirectoryListRowText(simpleDateFormat, color = textColorSecondary)
                Spacer(modifier = Modifier.width(5.dp))
                // The trailing label is one fixed string resource, identical for every item.
                DirectoryListRowText(stringResource(R.string.directory_open_type_android), color = textColorSecondary)
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Each piece of the metadata line is drawn with this: 10 sp centred text on a white background in
 * the colour the caller passes.
 */
@Composable
fun DirectoryListRowText(text: String, color: Color) {
    Text(
        modifier = Modifier.background(Color.White),
        text = text,
        style = MaterialTheme.typography.bodySmall.copy(
            fontSize = 10.sp,
            color = color,
            textAlign = TextAlign.Center,
        ),
        textAlign = TextAlign.Center,
    )
}

/**
 * The same modifier is applied to the outer Box and passed to the image loader, so the image gets
 * the slot's fixed size.
 */
@Composable
fun ShowVideoTimeView(modifier: Modifier, item: DirectoryListViewItem) = with(LocalAppBaseTheme.current) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Loading and drawing the thumbnail is delegated to ImageLoad.showDirectoryItem with the
        // whole item.
        ImageLoad.showDirectoryItem(item, modifier)
        // Only videos with a positive duration get the duration badge. Returning from the Box
        // block here leaves just the thumbnail.
        if (item.fileDuration <= 0 || item.fileExtensionType != FileExtensionType.VIDEO) {
            return@Box
        }
        // The badge is drawn after the image, so it sits on top of it. It is anchored
        // bottom-right, inset 4 dp from the right and 7 dp from the bottom, on the theme's overlay
        // colour with 2 dp rounded corners.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.dp, bottom = 7.dp)
                .background(color = overlayBackground, shape = RoundedCornerShape(2.dp)),
            contentAlignment = Alignment.BottomStart
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 5.dp, vertical = 2.dp),
                text = app.util2.CommonUtils.formatDuration(item.fileDuration, 0L),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 10.sp, color = overlayText),
            )
        }
    }
}
