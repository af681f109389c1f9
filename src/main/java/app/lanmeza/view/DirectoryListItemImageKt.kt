/*
 * Renders a directory item's thumbnail by passing the item and the caller's size modifier straight
 * to showDirectoryItem.
 */
package app.lanmeza.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

import image.showDirectoryItem

/** 云目录列表项缩略图 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    showDirectoryItem(item, modifier)
}
