/*
 * Suspends while the activity runs its initial load on its view model.
 */
package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity

class InitialLoadRunner(
	private val activity: RecycleBinActivity
) {
	suspend fun run() {
		activity.initialLoad(activity.viewModel)
	}
}
