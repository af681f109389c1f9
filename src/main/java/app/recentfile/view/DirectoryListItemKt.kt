/*
 * Builds one row of a directory file list with Jetpack Compose: a thumbnail, a column with the
 * file name and a line of metadata, and an optional selection checkbox. ShowVideoTimeView draws
 * the thumbnail and, for videos, a duration badge. DirectoryListRowText gives each metadata piece
 * (size, separator, modification time, open-type label) the same small subtitle style. Both
 * composables read their colors from CompositionLocals during composition. The checkbox shows
 * item.isSelected and keeps no local state, so the caller must update the item for a toggle to
 * appear.
 */
@file:JvmName("DirectoryListItemKt")

package app.recentfile.view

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.CompositionLocals
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件目录列表Item
 */
@Composable
fun DirectoryListItem(
    modifier: Modifier,
    item: DirectoryListViewItem,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    // Reads the theme colors provided higher in the composition tree, so a caller without that
    // provider gets whatever default the local defines.
    val customColors = CompositionLocals.localValue.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 90x55 dp size comes before aspectRatio in the chain, so the thumbnail keeps a
        // constant footprint in every row.
        ShowVideoTimeView(
            modifier = Modifier
                .width(90.dp)
                .height(55.dp)
                .aspectRatio(1.7254902f),
            item = item
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weight 1f gives this column whatever width is left after the thumbnail, spacers and
        // checkbox, so a long name ellipsizes instead of pushing the checkbox out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.fileName,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                    color = customColors.titleColor
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DirectoryListRowText(
                    text = app.nav.base.CommonUtils.formatBytes(item.fileSize),
                    customColors = customColors
                )
                DirectoryListRowText(
                    text = "·",
                    customColors = customColors
                )
                DirectoryListRowText(
                    text = try {
                        SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault()).format(Date(item.updateTime))
                    } catch (e: Exception) {
                        ""
                    },
                    customColors = customColors
                )
                Spacer(modifier = Modifier.width(5.dp))
                DirectoryListRowText(
                    text = stringResource(R.string.directory_open_type_android),
                    customColors = customColors
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // A null callback hides the checkbox, but the 8 dp spacer above is still laid out.
        if (onCheckedChange != null) CustomCheckbox(
            isChecked = item.isSelected,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(40.dp)
        )
    }
}

/**
 * Draws one metadata fragment at 10 sp in the subtitle color on a white background, so every piece
 * of the metadata line has the same look.
 */
@Composable
fun DirectoryListRowText(
    text: String,
    customColors: AppColors
) {
    androidx.compose.material3.Text(
        text = text,
        modifier = Modifier.background(Color.White),
        textAlign = TextAlign.Center,
        style = androidx.compose.material3.MaterialTheme.typography.bodySmall.copy(
            color = customColors.subtitleColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * 显示文件缩略图，视频文件在右下角叠加时长
 * * @param item 文件数据
 */
@Composable
fun ShowVideoTimeView(modifier: Modifier, item: DirectoryListViewItem) {
    val customColors = CompositionLocals.localValue.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The image gets the same modifier as its Box, so it takes the same fixed size.
        ImageLoad.showDirectoryItem(item, modifier = modifier)
        // The badge appears only for video files with a positive duration. A duration of zero or
        // less, or any other file type, shows the bare thumbnail.
        if (item.fileDuration > 0 && item.fileExtensionType == FileExtensionType.VIDEO) {
            // Padding comes before background, so the badge sits 4 dp from the end and 7 dp from
            // the bottom, with its rounded background only behind the text.
            val boxModifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.dp, bottom = 7.dp)
                .background(customColors.durationBackground, RoundedCornerShape(2.dp))
            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.BottomStart
            ) {
                // The text padding of 5 dp horizontally and 2 dp vertically sits inside the badge
                // background, which sets the badge's size around the formatted duration.
                Text(
                    text = CommonUtils.formatDuration(
                        item.fileDuration,
                        0
                    ), // 时长
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(5.dp, 2.dp),
                    style = androidx.compose.material3.MaterialTheme.typography.bodyLarge.copy(
                        color = customColors.durationColor,
                        fontSize = 10.sp // 极小字号
                    )
                )
            }
        }
    }
}
