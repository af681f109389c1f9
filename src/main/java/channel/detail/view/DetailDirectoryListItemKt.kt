/*
 * Draws one row of a directory listing in Compose. The row holds a thumbnail with an optional
 * badge, the entry name, a line with size and update time, and an optional selection checkbox.
 * DetailDirectoryListItem lays out the row and passes the thumbnail area to
 * DetailShowVideoTimeView. That view draws the image through ImageLoad and overlays either a video
 * duration or a child-file count. DetailDirectoryListRowText gives each small metadata fragment
 * the same styling, and every color comes from LocalCustomColors.current.
 */
@file:JvmName("DetailDirectoryListItemKt")

package channel.detail.view

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.nav.base.CommonUtils
import app.theme.AppColors
import app.theme.LocalCustomColors
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import app.ui.modifier.itemClickable
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the full row. A tap anywhere on the row calls onClick if it is non-null. The trailing
 * checkbox appears only when selectable is true and onCheckedChange is non-null, so passing a null
 * callback hides it even if selectable is left at its default.
 */
@Composable
fun DetailDirectoryListItem(
    modifier: Modifier,
    item: DirectoryListViewItem,
    onCheckedChange: ((Boolean) -> Unit)?,
    onClick: (() -> Unit)?,
    selectable: Boolean = true,
    highlighted: Boolean = false,
) {
    val customColors = LocalCustomColors.current
    // The remember is keyed on onClick, so the same wrapper lambda is reused across recompositions
    // until the caller passes a different onClick. A null onClick still produces a lambda, and
    // that lambda simply does nothing.
    val onItemClick: () -> Unit = remember(onClick) { { onClick?.invoke() } }
    Row(
        modifier = modifier.itemClickable(onItemClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The thumbnail gets a fixed width and height. This modifier is handed on to the image
        // inside DetailShowVideoTimeView, so the image and its badge overlay share these bounds.
        DetailShowVideoTimeView(
            modifier = Modifier
                .width(90.dp)
                .height(55.dp)
                .aspectRatio(1.7254902f),
            item = item,
            highlighted = highlighted,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight makes the text column take all width left over after the thumbnail, the
        // spacers and the optional checkbox. This keeps the checkbox pinned to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long names are cut to a single line with an ellipsis, so every row keeps the same
            // height.
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(color = customColors.primaryText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Only files show a formatted size followed by a middle-dot separator. Directories
                // show the update time alone.
                if (!item.isDirectory) {
                    DetailDirectoryListRowText(CommonUtils.formatBytes(item.fileSize), customColors)
                    DetailDirectoryListRowText("\u00b7", customColors)
                }
                DetailDirectoryListRowText(
                    try {
                        // updateTime is passed to Date as epoch milliseconds and formatted as
                        // month/day/year with 24-hour time in the device's default locale. A new
                        // formatter is built on each recomposition. Any exception leaves the time
                        // text empty instead of failing the row.
                        val d = item.updateTime
                        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
                        sdf.format(Date(d))
                    } catch (_: Exception) {
                        ""
                    },
                    customColors
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Checkbox
        if (selectable && onCheckedChange != null) {
            // The checked state is read from item.isSelected, and toggles are reported through
            // onCheckedChange.
            CustomCheckbox(
                isChecked = item.isSelected,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.size(40.dp)
            )
        }
    }
}

/**
 * Renders one small metadata fragment as 10sp secondary-colored text on a white background.
 * Centering is set both on the Text and in its style.
 */
@Composable
fun DetailDirectoryListRowText(text: String, customColors: app.theme.AppColors) {
    Text(
        text = text,
        modifier = Modifier.background(Color.White),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(
            color = customColors.secondaryText,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        )
    )
}


/**
 * Shows the thumbnail and chooses at most one badge for its bottom-end corner. A video badge needs
 * a positive fileDuration and the VIDEO extension type, and it takes priority. Otherwise a
 * directory with one or more children gets a count badge. Any other entry shows the image alone.
 */
@Composable
fun DetailShowVideoTimeView(
    modifier: Modifier,
    item: DirectoryListViewItem,
    highlighted: Boolean = false,
) {
    val customColors = LocalCustomColors.current
    Box(
        modifier = modifier
    ) {
        // The same modifier given to the outer Box is applied again to the image, so the image
        // fills the thumbnail's fixed size.
        ImageLoad.showDirectoryItem(item, modifier)
        if (item.fileDuration > 0 && item.fileExtensionType == FileExtensionType.VIDEO) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 7.dp, end = 4.dp)
                        .background(color = customColors.badgeBackground, shape = RoundedCornerShape(2.dp)),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // The duration is formatted by app.util2.CommonUtils, which is not the
                    // CommonUtils imported for byte sizes above.
                    Text(
                        text = app.util2.CommonUtils.formatDuration(item.fileDuration, 0L),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = customColors.mutedText,
                            fontSize = 10.sp,
                        )
                    )
                }
            } else if (item.isDirectory && item.childFileNum > 0) {
                Row(
                    modifier = Modifier
                        .padding(bottom = 7.dp, end = 4.dp)
                        .align(Alignment.BottomEnd)
                        .background(color = customColors.badgeBackground, shape = RoundedCornerShape(2.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // When highlighted, the badge Row is still composed but has no children, so
                    // the spacer, folder icon and count are all hidden.
                    if (!highlighted) {
                        SpacerChannel(
                            modifier = Modifier.padding(start = 3.dp)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_channel_more_file),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        // The child count is shown as a plain integer, so a directory with 12
                        // children shows "12".
                        Text(
                            text = item.childFileNum.toString(),
                            modifier = Modifier
                                .padding(horizontal = 5.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = customColors.mutedText,
                                fontSize = 10.sp,
                            )
                        )
                    }
                }
            }
    }
}
