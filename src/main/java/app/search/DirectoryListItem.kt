/*
 * Draws one row of directory search results: a thumbnail, the file name with the first
 * case-insensitive keyword match colored, the formatted update time and an optional checkbox.
 * Tapping anywhere on the row calls onItemClick. The checkbox appears only when onCheckChange is
 * non-null, takes its checked state from item.isSelected and passes each new state to the
 * callback.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.ui.base.CustomCheckbox

@Composable
fun DirectoryListItem(
    searchKeyword:String,
    item: DirectoryListViewItem,
    onCheckChange: ((Boolean) -> Unit)?,
    onItemClick: () -> Unit
) {
    val colors = CompositionLocals.localValue.current
    val fontSize = 10
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .clickable {
                onItemClick()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The thumbnail is a fixed 55dp square, so every row lines up whatever the image is.
        DirectoryListItemImage(item, Modifier.width(55.dp).height(55.dp))
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column all width left after the thumbnail and checkbox, so
        // long names are cut off there rather than pushing the checkbox out.
        Column(
            modifier =Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val annotatedString = buildAnnotatedString {
                val text = item.fileName
                // 在文本中查找关键词（忽略大小写）
                val index = text.indexOf(searchKeyword, ignoreCase = true)
                // An empty keyword would match at index 0, so it is tested on its own to fall back
                // to plain text.
                if (searchKeyword.isEmpty() || index == -1) {
                    // keyword empty or not found: display original text
                    append(text)
                }else{
                    // 添加关键词之前的文本
                    if (index > 0) {
                        append(text.substring(0, index))
                    }

                    // 添加带颜色的关键词
                    withStyle(style = SpanStyle(color = colors.v)) {
                        // The highlighted part is cut from the file name, not the keyword, so it
                        // keeps the name's own case. For example, "Report.pdf" with keyword "PORT"
                        // gives index 2: "Re" plain, "port" colored, then ".pdf".
                        append(text.substring(index, index + searchKeyword.length))
                    }

                    // 添加关键词之后的文本
                    if (index + searchKeyword.length < text.length) {
                        append(text.substring(index + searchKeyword.length))
                    }
                }
            }
            Text(
                text = annotatedString,
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(color= colors.r)
            )
            Spacer(modifier = Modifier.height(15.dp))
            // java.util.Date reads this value as milliseconds since the epoch, and the formatter
            // uses the default locale and time zone.
            val ut = item.updateTime
            var mdf = ""
            // If formatting throws, mdf stays empty and the time line shows blank.
            try {
                val sdf = java.text.SimpleDateFormat("MM/dd/yyyy HH:mm", java.util.Locale.getDefault())
                mdf = sdf.format(java.util.Date(ut))
            } catch (e: Exception) {
            }
            Text(
                text = mdf,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.H, fontSize = fontSize.sp
                )

            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        onCheckChange?.let { c ->
            CustomCheckbox(
                isChecked = item.isSelected,
                onCheckedChange = { isChecked ->
                    c(isChecked)
                },
                modifier = Modifier.size(40.dp)
            )
        }
    }
}
