/*
 * Intent carrying a clicked list item; the view model ignores it.
 */
package recyclebin

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : CommonUtils()
