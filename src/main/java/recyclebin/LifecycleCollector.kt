/*
 * Runs the collectors while the activity is at least STARTED; they are cancelled on stop and
 * relaunched on each restart.
 */
package recyclebin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity

class LifecycleCollector(
	private val activity: RecycleBinActivity
) {
	suspend fun run() {
		activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
			CollectorLauncher(this, activity).run()
		}
	}
}
