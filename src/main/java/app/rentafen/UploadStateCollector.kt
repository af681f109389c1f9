/*
 * Collects the view model's upload task flow and passes each value to a new UploadTaskCollector;
 * collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.rentafen

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import kotlinx.coroutines.flow.collectLatest

class UploadStateCollector(private val activity: RentaFenListActivity) {

    suspend fun collect() {
        activity.viewModel.uploadTaskFlow.collectLatest {
            UploadTaskCollector(activity).collect(it)
        }
    }

    suspend operator fun invoke() = collect()
}
