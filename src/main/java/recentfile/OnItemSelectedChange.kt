/*
 * Intent that carries a list row and its new check-box state to the view model's handleIntent.
 */
package recentfile

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.base.DocumentScannerLauncher

data class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean
) : DocumentScannerLauncher()
