/*
 * Draws a directory item's thumbnail by passing the item and the caller's modifier to
 * ImageLoad.showDirectoryItem.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.ui.base.ImageLoad

@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    ImageLoad.showDirectoryItem(item = item, modifier = modifier)
}
