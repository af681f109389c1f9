/*
 * Wraps the activity's directory-list load handler as a suspend callable bound to one activity.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

internal class LoadDirectoryListAction(
    private val activity: DirectoryCompressListActivity
) {
    suspend operator fun invoke() {
        activity.onLoadDirectoryListState(activity.viewModel)
    }
}
