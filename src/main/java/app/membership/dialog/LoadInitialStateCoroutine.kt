/*
 * When load is called, runs the guide activity's state flow collection on that activity's own view
 * model.
 */
package app.membership.dialog

import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity

class LoadInitialStateCoroutine(private val activity: OldUserGuideActivity) {
    suspend fun load() {
        activity.collectStateFlow(activity.viewModel)
    }
}
