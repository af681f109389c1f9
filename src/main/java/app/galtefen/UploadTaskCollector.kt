/*
 * Collects upload items from the view model and runs a new UploadTaskHandler for each;
 * collectLatest cancels a handler still running when the next item arrives.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import kotlinx.coroutines.flow.collectLatest

class UploadTaskCollector(
    private val activity: GalteFenListActivity
) {
    suspend fun collect() {
        activity.viewModel.uploadItemFlow.collectLatest { item ->
            UploadTaskHandler(item, activity).handle()
        }
    }

    suspend operator fun invoke() = collect()
}
