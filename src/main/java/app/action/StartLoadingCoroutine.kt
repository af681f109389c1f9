/*
 * Launches four independent coroutines in the given scope: state collection plus the load, reload
 * and sort directory list actions, so none waits on another.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun StartLoadingCoroutine(scope: CoroutineScope, activity: DirectoryCompressListActivity) {

    scope.launch {
        CollectLatestCoroutine(activity).run()
    }

    scope.launch {
        LoadDirectoryListAction(activity)()
    }

    scope.launch {
        ReloadDirectoryListAction(activity)()
    }

    scope.launch {
        SortDirectoryListAction(activity)()
    }

}
