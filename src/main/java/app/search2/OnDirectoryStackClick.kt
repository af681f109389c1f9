/*
 * Data class holding the clicked directory stack item, compared by value.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import app.util2.CommonUtils

data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : CommonUtils()
