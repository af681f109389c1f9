/*
 * Launches three child coroutines in the given scope, one per block built from the activity, so
 * they run concurrently and are all cancelled together when that scope ends.
 */
package app.pdf.preview

import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityJobLauncher(private val activity: PreviewPDFActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = InitPreviewLambda(activity))
        scope.launch(block = ReloadPreviewLambda(activity))
        scope.launch(block = PreviewStateCollector(activity))
    }
}
