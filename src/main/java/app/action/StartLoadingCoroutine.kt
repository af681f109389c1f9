package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the view model's events while the scope lives; the collector never returns, so it runs
 * in its own launch.
 */
fun StartLoadingCoroutine(scope: CoroutineScope, activity: DirectoryCompressListActivity) {

    scope.launch {
        CollectLatestCoroutine(activity).run()
    }

}
