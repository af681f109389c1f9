/*
 * Suspends on the activity's restorePreviewState call and hands it the activity's own view model.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

class RestorePreviewState(
    private val activity: PreviewVideoActivity,
) {
    suspend operator fun invoke() {
        activity.restorePreviewState(activity.viewModel)
    }
}
