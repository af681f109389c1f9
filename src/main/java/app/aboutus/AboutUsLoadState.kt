/*
 * Gets the activity's view model through viewModelLazy and passes it to the activity's
 * collectStateFlow.
 */
package app.aboutus

import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity

internal class AboutUsLoadState(
    private val activity: AboutUsActivity,
) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModelLazy.value
        activity.collectStateFlow(viewModel)
    }
}
