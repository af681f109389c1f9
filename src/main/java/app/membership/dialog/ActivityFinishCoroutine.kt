/*
 * Ends the guide activity when invoked with either of the two handled DownloadTask2 states. Any
 * other value matches no branch and is ignored.
 */
package app.membership.dialog

import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity

class ActivityFinishCoroutine(private val activity: OldUserGuideActivity) {

    suspend operator fun invoke(state: DownloadTask2) {
        when (state) {
            AudioProgressBarScopeUpdate -> {
                activity.finish()
            }
            AnalyticsBackend -> {
                activity.finish()
            }
        }
    }
}
