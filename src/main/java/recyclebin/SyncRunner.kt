/*
 * Suspends while the activity syncs its view model, alongside the initial load.
 */
package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity

class SyncRunner(
	private val activity: RecycleBinActivity
) {
	suspend fun run() {
		activity.sync(activity.viewModel)
	}
}
