/*
 * Intent carrying the tapped list item, which handleIntent opens or previews.
 */
package app.directory

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : CommonUtils()
