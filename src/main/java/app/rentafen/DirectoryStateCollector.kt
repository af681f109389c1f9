/*
 * Collects the view model's event flow and gives each event to a new DirectoryEventHandler;
 * collectLatest cancels handling still suspended when another event arrives.
 */
package app.rentafen

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import kotlinx.coroutines.flow.collectLatest

class DirectoryStateCollector(private val activity: RentaFenListActivity) {

    suspend fun collect() {
        activity.viewModel.events.collectLatest {
            DirectoryEventHandler(activity).handle(it)
        }
    }

    suspend operator fun invoke() = collect()
}
