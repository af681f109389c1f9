/*
 * Runs three activity tasks only while the activity is at least STARTED. repeatOnLifecycle
 * launches them each time STARTED is reached, cancels them when the lifecycle falls below it, and
 * keeps invoke suspended until the lifecycle is destroyed.
 */
package app.evnonia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AwaitStartedLifecycleLambda(private val activity: DocumentShareActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = activity.lifecycle
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            // All three launches are children of the repeat block's scope, so they are cancelled
            // together when the lifecycle stops.
            launch(block = BottomReportSubmitUpdate(activity))
            launch(block = AudioSessionTask(activity))
            launch(block = AudioSessionService(activity))
        }
    }
}
