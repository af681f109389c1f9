/*
 * Carries one DirectoryListViewItem as an AppUtils-typed data-class value, compared by that item.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : AppUtils()
