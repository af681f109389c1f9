/*
 * Starts the initial load, the sync and event collection as three concurrent sibling coroutines in
 * the caller's scope, so cancelling that scope stops all three.
 */
package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectorLauncher(
	private val scope: CoroutineScope,
	private val activity: RecycleBinActivity
) {
	fun run() {
		scope.launch { InitialLoadRunner(activity).run() }
		scope.launch { SyncRunner(activity).run() }
		scope.launch { EventCollector(activity).run() }
	}
}
