package app.action2

import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * First load of the screen: restores the saved list type, then loads the intent item's directory.
 */
class ModelLoader(private val activity: BrineVanListActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        loadListType(activity.viewModel)
    }
}
