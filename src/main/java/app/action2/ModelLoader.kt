package app.action2

import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Hands collection of the view model's state to the activity.
 */
class ModelLoader(private val activity: BrineVanListActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        activity.collectStateFlow(activity.viewModel)
    }
}
