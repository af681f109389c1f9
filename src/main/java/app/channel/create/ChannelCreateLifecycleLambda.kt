package app.channel.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelCreateLifecycleLambda(val activity: ChannelCreateActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the lifecycle is destroyed; the launched collector is cancelled whenever the
     * activity drops below STARTED.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the view state in a new coroutine each time the activity reaches STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectViewState()
            }
        }
    }
}
