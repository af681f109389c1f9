/*
 * Wraps the activity's directory-list sort handler as a suspend callable bound to one activity.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

internal class SortDirectoryListAction(
    private val activity: DirectoryCompressListActivity
) {
    suspend operator fun invoke() {
        activity.onDirectoryListSortState(activity.viewModel)
    }
}
