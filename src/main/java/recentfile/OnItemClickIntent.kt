/*
 * A click intent wrapping a list item; handleIntent records analytics, then opens the directory or
 * previews same-type files.
 */
package recentfile

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.base.DocumentScannerLauncher

data class OnItemClickIntent(
    val item: DirectoryListViewItem
) : DocumentScannerLauncher() {
    override fun toString(): String = "OnItemClick(item=$item)"
}
