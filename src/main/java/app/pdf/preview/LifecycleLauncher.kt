/*
 * Runs ActivityJobLauncher's jobs whenever the activity is at least STARTED, cancels them below
 * that and relaunches them on the next start; invoke returns only once the lifecycle is destroyed.
 */
package app.pdf.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleLauncher(private val activity: PreviewPDFActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, ActivityJobLauncher(activity))
    }
}
