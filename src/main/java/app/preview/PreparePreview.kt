/*
 * Suspends on the activity's preparePreview call and hands it the activity's own view model.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

class PreparePreview(
    private val activity: PreviewVideoActivity,
) {
    suspend operator fun invoke() {
        activity.preparePreview(activity.viewModel)
    }
}
