package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the activity's four collectors, each in its own coroutine of the given scope.
internal class ChildLaunchScope(private val activity: GalteFenListActivity) {
    /**
     * Each launch returns at once; the collectors run concurrently and are cancelled together with
     * the given scope.
     */
    operator fun invoke(scope: CoroutineScope) {
        scope.launch { NavigationEventCollector(activity)() }
        scope.launch { UploadTaskCollector(activity)() }
        scope.launch { PrimaryListLoader(activity)() }
        scope.launch { SecondaryListLoader(activity)() }
    }
}
