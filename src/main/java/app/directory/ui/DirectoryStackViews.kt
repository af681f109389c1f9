/*
 * Draws a horizontal breadcrumb bar for a stack of directories, with arrows between entries.
 * DirectoryStackListView pins the first entry and places the rest in a horizontally scrolling
 * LazyRow. DirectoryStackChildView draws each entry as its name plus an optional right-arrow icon.
 * Taps go straight back to the caller through onItemClick, and no state is kept here, so the
 * caller owns navigation and the list's order.
 */
package app.directory.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import app.theme.CompositionLocals

/**
 * Renders one breadcrumb entry as a clickable row that fills the parent height, so the whole strip
 * height is tappable. The caller decides through showArrow whether another entry follows.
 */
@Composable
fun DirectoryStackChildView(
    item: DirectoryStackViewItem,
    onItemClick: (DirectoryStackViewItem) -> Unit,
    modifier: Modifier.Companion = Modifier,
    showArrow: Boolean,
    showRootName: Boolean
) {
    val colors = CompositionLocals.current
    Row(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = { onItemClick(item) }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = if (item.isRootDirectory) {
                if (showRootName) {
                    item.fileName
                } else {
                    stringResource(R.string.root_directory_name)
                }
            } else {
                item.fileName
            },
            modifier = Modifier.widthIn(max = 200.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = colors.textColor, fontSize = 14.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The arrow has no content description, so it reads as a separator rather than as content.
        if (showArrow) {
            Image(
                painter = painterResource(id = R.drawable.ic_right),
                contentDescription = null,
                modifier = Modifier
                    .width(13.dp)
                    .height(13.dp)
            )
        }
    }
}

@Composable
fun DirectoryStackListView(
    list: List<DirectoryStackViewItem>,
    onItemClick: (DirectoryStackViewItem) -> Unit,
    showRootName: Boolean = false
) {
    val colors = CompositionLocals.current
    // An empty list draws nothing at all, not even the 45dp background strip.
    if (list.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(colors.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The first entry sits outside the LazyRow, so it stays in place while later
                // entries scroll. It gets an arrow only when at least one more entry exists.
                DirectoryStackChildView(
                    item = list.first(),
                    onItemClick = onItemClick,
                    modifier = Modifier,
                    showArrow = list.count() > 1,
                    showRootName = showRootName
                )
                // Indexes here count within list.drop(1). For a list of 4, the LazyRow gets 3
                // items with lastIndex 2, so indexes 0 and 1 show arrows and index 2 does not.
                LazyRow(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        itemsIndexed(list.drop(1)) { index, item ->
                            // No arrow after the last entry of the stack
                            DirectoryStackChildView(
                                item,
                                onItemClick,
                                showArrow = index < list.drop(1).lastIndex,
                                showRootName = showRootName
                            )
                        }
                    }
                )
            }
        }
    }
}
