/*
 * Renders one list entry as a card: a thumbnail with overlay badges, then a one-line title with an
 * optional checkbox, then a metadata line with size and update time. DetailMembersListItem builds
 * the card and hands the thumbnail to DetailMembersShowVideoTimeView and each metadata fragment to
 * DetailMenbersListRowText. Each composable reads its colors from LocalCustomColors. A tap
 * anywhere on the card goes to onClick, and selection changes go to onCheckedChange only when the
 * caller supplies it.
 */
@file:JvmName("DetailMembersListItemKt")

package channel.detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.LocalCustomColors
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import modifiers.itemClickable
import app.util2.CommonUtils.Companion.formatDuration
import app.nav.base.CommonUtils.Companion.formatBytes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun DetailMembersListItem(
    modifier: Modifier,
    item: DirectoryListViewItem,
    onCheckedChange: ((Boolean) -> Unit)?,
    onClick: () -> Unit,
    enabled: Boolean
){
    val customColors = LocalCustomColors.current
    // The click handler goes on the caller's modifier for the outer column, so a tap on the
    // thumbnail, title or metadata all reach onClick.
    Column(
        modifier = modifier.itemClickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The height is fixed at 184dp, and the 343:184 ratio matches a width of 343dp at that
        // height.
        DetailMembersShowVideoTimeView(
            modifier = Modifier.fillMaxWidth().height(184.dp).aspectRatio(343f / 184f),
            item = item
        )
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f gives the title all width the checkbox leaves free, so a long
                // name is cut to one ellipsized line instead of pushing the checkbox off the row.
                Text(
                    text = item.fileName,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium.copy(color = customColors.titleColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(8.dp))
                // The checkbox appears only when a callback is passed. Its checked state comes
                // from item.isSelected rather than local state, so it changes only when the caller
                // provides an updated item.
                onCheckedChange?.let{
                    CustomCheckbox(isChecked = item.isSelected, onCheckedChange = it, modifier = Modifier.size(40.dp))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Directories skip the size and the separator dot, so their metadata line shows
                // only the time, while a file shows "size · time".
                if (!item.isDirectory){
                    DetailMenbersListRowText(formatBytes(item.fileSize), customColors)
                    DetailMenbersListRowText("·", customColors)
                }
                // updateTime is read as epoch milliseconds and printed without a year, for example
                // "03/14 09:05:07" in the device's default locale. If formatting throws, an empty
                // string is shown in place of the time.
                val timeStr = try {
                    val sdf = SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault())
                    val date = Date(item.updateTime)
                    sdf.format(date)
                } catch (e: Exception) {
                    ""
                }
                DetailMenbersListRowText(timeStr, customColors)
                Spacer(Modifier.width(5.dp))
            }
        }
    }
}


/**
 * Draws the thumbnail and then the badges in the same Box, so the badges later in the code paint
 * over the image. Each badge is placed by its own align call.
 */
@Composable
fun DetailMembersShowVideoTimeView(
    modifier: Modifier,
    item: DirectoryListViewItem
) {
    val customColors = LocalCustomColors.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The image gets the same modifier as the enclosing Box, so it takes the same size as the
        // frame the badges are aligned to.
        ImageLoad.showDirectoryItem(item = item, modifier= modifier)
        
        // Group overlay (folder icon + duration for group items)
        if (item.isDirectory && item.childFileNum > 0) {
            // This full-size box with 10dp padding holds the count badge, which is aligned to its
            // bottom-start corner 10dp in from the frame edges. The badge's padding comes after
            // its background, so the colored area surrounds the icon and number.
            Box(
                modifier = Modifier.fillMaxSize().padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Folder & file count badge (bottom-left)
                Row(
                    modifier = Modifier
                        .background(customColors.folderBadgeColor, RoundedCornerShape(6.dp))
                        .align(Alignment.BottomStart)
                        .padding(horizontal = 6.dp, vertical = 4.dp)
                        .alpha(0.8f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_channel_more_file),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp),
                    )
                    // The number of child files is shown as plain digits next to the folder icon.
                    Text(
                        text = item.childFileNum.toString(), modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp), color = customColors.secondaryTextColor, fontSize = 12.sp
                    )
                }
            }

            // Duration badge (bottom-right) - for group items
            if (item.fileDuration > 0) {
                // Alignment here uses the outer Box, so this badge sits at the bottom-right of the
                // frame. The padding comes before the background, so the 4dp and 7dp gap lies
                // outside the colored area.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 7.dp)
                        .background(customColors.durationBadgeColor, shape = androidx.compose.foundation.shape.RoundedCornerShape(2.dp)),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // The duration is passed to formatDuration together with a second argument of
                    // 0L.
                    Text(
                        text = formatDuration(item.fileDuration, 0L),
                        style = MaterialTheme.typography.bodyLarge.copy(color = customColors.secondaryTextColor, fontSize = 10.sp),
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 5.dp, vertical = 2.dp)
                    )
                }
            }
        }

        // Duration badge (bottom-right) - for single video files
        if (item.fileDuration > 0 && item.fileExtensionType == FileExtensionType.VIDEO) {
            // Video files with a positive duration get the same bottom-right badge as the group
            // case, with the same offsets and text style.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 7.dp)
                    .background(customColors.durationBadgeColor, RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.BottomStart
            ) {
                Text(
                    text = formatDuration(item.fileDuration, 0L),
                    style = MaterialTheme.typography.bodyLarge.copy(color = customColors.secondaryTextColor, fontSize = 10.sp),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 5.dp, vertical = 2.dp)
                )
            }
        }
    }
}

/**
 * One fragment of the metadata line: 10sp text in metaTextColor on a white background, centered
 * both through the style and the textAlign parameter.
 */
@Composable
fun DetailMenbersListRowText(
    text: String,
    customColors: AppColors,
) {
    Text(
        text = text,
        modifier = Modifier.background(Color.White),
        style = MaterialTheme.typography.bodySmall.copy(
            color = customColors.metaTextColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        ),
        textAlign = TextAlign.Center
    )
}
