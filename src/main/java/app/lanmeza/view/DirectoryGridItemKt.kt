/*
 * Draws one grid cell for a cloud directory item: a clickable box holding a rounded column with
 * the thumbnail, the one-line file name and the formatted update time. When a selection callback
 * is passed, a checkbox is laid over the top-right corner of the cell. Tapping anywhere outside
 * the checkbox calls onItemClick.
 */
package app.lanmeza.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalColors
import app.ui.clipRounded

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

import app.ui.base.CustomCheckbox

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 云目录网格项 */
@Composable
fun DirectoryGridItem(
    item: DirectoryListViewItem,
    showSlt: ((isSelected: Boolean) -> Unit)?,
    onItemClick: () -> Unit,
) {
    val colors = LocalColors.current
    // A Box is used so the checkbox can sit on top of the column instead of taking space beside
    // it.
    Box(
        modifier = Modifier.clickable { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(4.dp).clipRounded(8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DirectoryListItemImage(
                item = item,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.8444444f)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(colors.textPrimary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            val updateTime = item.updateTime
            // updateTime is passed to Date as epoch milliseconds; if formatting throws, the line
            // stays in place with empty text.
            val showTime = try {
                SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(updateTime))
            } catch (e: Exception) {
                ""
            }
            Text(
                text = showTime,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.textSecondary, fontSize = 10.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // The checked state comes from item.isSelected, so the caller must update the item inside
        // showSlt for the box to change.
        if (showSlt != null) {
            CustomCheckbox(
                isChecked = item.isSelected,
                onCheckedChange = showSlt,
                modifier = Modifier.align(Alignment.TopEnd).size(50.dp)
            )
        }
    }
}
