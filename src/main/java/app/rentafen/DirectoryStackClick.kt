/*
 * A breadcrumb-tap intent, and handleIntent loads that entry's folder with its stackId.
 */
package app.rentafen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

data class DirectoryStackClick(val item: DirectoryStackViewItem) : AppUtils() {
    override fun toString(): String = "OnDirectoryStackClick(item=$item)"
}
