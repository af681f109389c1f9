/*
 * Starts the activity's state collection by passing the activity's view model to collectStateFlow.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity

class InitialStateLambda(
    private val activity: DescriptionActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This holds the view model object itself.
        val descriptionModelMutableStateFlow = activity.viewModel
        activity.collectStateFlow(descriptionModelMutableStateFlow)
    }
}
