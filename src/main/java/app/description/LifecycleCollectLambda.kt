/*
 * Runs LaunchCollectorsLambda each time the activity reaches STARTED, cancels its coroutines when
 * the activity drops below that state, and restarts them on the next start.
 */
package app.description

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleCollectLambda(
    private val activity: DescriptionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends the caller until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchCollectorsLambda(activity))
    }
}
