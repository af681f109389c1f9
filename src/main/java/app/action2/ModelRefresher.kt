/*
 * Refreshes the screen by passing the view model's last request back into loadDirectory, which
 * repeats the most recent load.
 */
package app.action2

import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import kotlinx.coroutines.CoroutineScope

class ModelRefresher(private val activity: BrineVanListActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loadDirectory(activity.viewModel.lastRequest)
    }
}
