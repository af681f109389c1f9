/*
 * Draws one row of a directory list in Jetpack Compose: a thumbnail on the left, then the name and
 * a meta line, and an optional checkbox on the right. DirectoryListItem builds the row and calls
 * ShowVideoTimeView for the thumbnail, which adds a duration badge on videos. Both read only
 * fields of the passed DirectoryListViewItem. Selection is not held here: the checkbox shows
 * item.isSelected and reports taps through onCheckedChange.
 */
package app.lanmeza.view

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

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

import app.nav.base.CommonUtils

import app.util2.CommonUtils.Companion.formatDuration

import app.modifier.appClickable

import app.ui.base.CustomCheckbox
import image.showDirectoryItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 带复选框的DirectoryListViewItem组件
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onCheckedChange: ((Boolean) -> Unit)?,
    onItemClick: () -> Unit
) {
    // Theme colors come from a composition local, so they follow whatever LocalAppColors provides
    // above this call.
    val colors = LocalAppColors.current

    // A tap anywhere on the row calls onItemClick; the checkbox has its own callback,
    // onCheckedChange.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 8.dp)
            .appClickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // 文件类型图标
        ShowVideoTimeView(
            modifier = Modifier.width(90.dp)
                .height(55.dp)
                .aspectRatio(1.7254902f),
            item = item
        )
        
        // Fixed 8dp gap between the thumbnail and the text column.
        Spacer(modifier = Modifier.width(8.dp))


        // weight(1f) gives the text column all width left after the thumbnail and checkbox, so a
        // long name ellipsizes instead of pushing the checkbox off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           // 文件名
           Text(
               text = item.fileName,
               overflow = TextOverflow.Ellipsis,
               maxLines = 1,
               style = MaterialTheme.typography.bodyMedium.copy(
                   color = colors.textPrimary
               )
           )

           // Fixed gap that separates the name from the size and time line below it.
           Spacer(modifier = Modifier.height(15.dp))


            // For files the meta line reads size, dot, time; for directories only the time is
            // shown.
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
           // 文件大小
           if(!item.isDirectory) {
               Text(
                   text = CommonUtils.formatBytes(item.fileSize),
                   style = MaterialTheme.typography.bodySmall.copy(
                       color = colors.textSecondary,
                       fontSize = 10.sp
                   )
               )

               // 分隔点
               Text(
                   text = "·",
                   style = MaterialTheme.typography.bodySmall.copy(
                       color = colors.textSecondary,
                       fontSize = 10.sp
                   )
               )
           }

            // If building or formatting the date throws, the exception is swallowed and the Text
            // shows this initial value.
            var formattedTime = ""
                try {
                    // The pattern has no year, uses a 24-hour clock with seconds and formats in
                    // the default time zone. Date(long) takes epoch milliseconds, so updateTime 0
                    // with a UTC default zone gives "01/01 00:00:00".
                    val sdf = SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault())
                    val date = Date(item.updateTime)
                    formattedTime = sdf.format(date)
                } catch (e: Exception) {

                }
                Text(
                    text = formattedTime,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = colors.textSecondary,
                        fontSize = 10.sp
                    )
                )
            }
        }

        // Same 8dp spacing as on the thumbnail side, keeping the checkbox off the text.
        Spacer(modifier = Modifier.width(8.dp))

        // 选择框
        if (onCheckedChange!=null) {
            // Shown only when a callback is passed. The box reflects item.isSelected, so it
            // changes only after the caller updates the item and recomposes.
            CustomCheckbox(
                isChecked = item.isSelected,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.size(40.dp),
            )
        }
    }
}

/**
 * 展示视频时长
 */
@Composable
fun ShowVideoTimeView(modifier: Modifier, item: DirectoryListViewItem) {
    val colors = LocalAppColors.current
    // The Box takes the caller's modifier, so the badge is laid out within the thumbnail's size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The same modifier is passed to showDirectoryItem as well, so its size constraints also
        // apply to the image inside the Box.
        showDirectoryItem(item, modifier)
        // 添加时长信息遮罩（如果有内容）
        if (item.fileDuration > 0 && item.fileExtensionType == FileExtensionType.VIDEO) {
            // The badge appears only for VIDEO items with a positive duration. It sits at the
            // bottom-right corner, inset 4dp from the end and 7dp from the bottom, on a rounded
            // overlay background.
            Box(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(end = 4.dp,
                    bottom = 7.dp)
                    .background(color = colors.overlayBackground, shape = RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.BottomStart
            ) {
                // The duration text is centered in the badge and padded 5dp horizontally and 2dp
                // vertically.
                Text(
                    text = formatDuration(item.fileDuration, 0L),
                    modifier = Modifier.align(Alignment.Center)
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colors.overlayText,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
