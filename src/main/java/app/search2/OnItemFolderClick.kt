/*
 * Data class holding the clicked folder's list item as a CommonUtils subtype.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.util2.CommonUtils

data class OnItemFolderClick(
    val item: DirectoryListViewItem
) : CommonUtils()
