/*
 * An intent to open a tapped file's preview or a tapped directory.
 */
package app.galtefen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : AppUtils()
