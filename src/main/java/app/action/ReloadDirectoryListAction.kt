/*
 * Wraps the activity's directory-list reload handler as a suspend callable bound to one activity.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

internal class ReloadDirectoryListAction(
    private val activity: DirectoryCompressListActivity
) {
    suspend operator fun invoke() {
        activity.onReloadDirectoryListState(activity.viewModel)
    }
}
