/*
 * Data class holding a clicked directory list item; the item is reassignable.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.util2.CommonUtils

data class OnItemClick(var item: DirectoryListViewItem) : CommonUtils()
