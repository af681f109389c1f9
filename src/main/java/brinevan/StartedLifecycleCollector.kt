/*
 * Runs LaunchChannelLoadersLambda for the activity while it is at least STARTED; invoke ignores
 * its scope argument.
 */
package brinevan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(val activity: BrineVanListChannelActivity) : suspend (CoroutineScope) -> Unit {
	suspend fun collect() {
		// Restarts the block on each return to STARTED, cancels it when the lifecycle drops below
		// that state, and suspends until the lifecycle is destroyed.
		activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchChannelLoadersLambda(activity))
	}

	/** Launched by the activity in its lifecycle scope. */
	override suspend fun invoke(scope: CoroutineScope) = collect()
}
