/*
 * Collects the view model's events one by one; collectLatest cancels an unfinished handler when a
 * newer event arrives.
 */
package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity
import kotlinx.coroutines.flow.collectLatest

class EventCollector(
	private val activity: RecycleBinActivity
) {
	suspend fun run() {
		activity.viewModel.eventFlow.collectLatest { intent ->
			SubscriptionIntentHandler(intent, activity).run()
		}
	}
}
