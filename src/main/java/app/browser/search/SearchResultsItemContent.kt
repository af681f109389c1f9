/*
 * Renders one row of a lazy list from a shared item list, chosen by index. The kind value decides
 * whether title items are hidden or drawn as section headers. Other items always become a
 * BrowserSearchRow followed by a dotted divider, wired to the click, long-click and delete
 * callbacks.
 */
package app.browser.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.BrowserSearchRow
import app.baseview.DottedLine
import app.theme.AppColors
import com.cloud.sophon.android.android.models.enums.BrowserItemType
import com.cloud.sophon.android.android.models.views.BrowserSearchItem

/**
 * Example: with items [title, a, b], kind 0 draws nothing at index 0 and a row plus divider at
 * indexes 1 and 2. Kind 1 draws a header at index 0 instead.
 */
internal class SearchResultsItemContent(
    private val items: List<BrowserSearchItem>,
    private val colors: AppColors,
    private val onItemClick: (BrowserSearchItem) -> Unit,
    private val onItemLongClick: (BrowserSearchItem) -> Unit,
    private val onItemDelete: (BrowserSearchItem) -> Unit,
    // 0: title items are skipped; any other value shows them as section headers
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws; the caller's item count has to match
        // items.size.
        val item = items[index]

        when (kind) {
            0 -> when (item.type) {
                // Emits nothing, so the lazy list item takes no visible space.
                BrowserItemType.ITEM_TITLE -> { }
                else -> {
                    BrowserSearchRow(
                        item = item,
                        colors = colors,
                        onShare = onItemDelete,
                        onClick = onItemClick,
                        onLongClick = onItemLongClick,
                    )
                    // The divider follows every row, but headers get none.
                    DottedLine(modifier = Modifier.fillMaxWidth(), color = colors.dividerColor)
                }
            }

            else -> when (item.type) {
                BrowserItemType.ITEM_TITLE -> {
                    // The header is 30 dp tall, with 15 dp of side padding and the screen
                    // background colour behind it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colors.background)
                            .height(30.dp)
                            .padding(horizontal = 15.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 8 dp vertical padding leaves 14 dp of the 30 dp box for a single
                        // line of 12 sp text. Longer titles end in an ellipsis.
                        Text(
                            text = item.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            color = colors.textColor,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                else -> {
                    // Same row and divider as the kind 0 branch, so non-title items look the same
                    // in both modes.
                    BrowserSearchRow(
                        item = item,
                        colors = colors,
                        onShare = onItemDelete,
                        onClick = onItemClick,
                        onLongClick = onItemLongClick,
                    )
                    DottedLine(modifier = Modifier.fillMaxWidth(), color = colors.dividerColor)
                }
            }
        }
    }
}
