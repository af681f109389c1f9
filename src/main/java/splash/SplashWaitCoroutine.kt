/*
 * Suspends while the activity's config runs its init on the activity.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity

class SplashWaitCoroutine(
    private val activity: SplashActivity
) {
    suspend operator fun invoke() {
        activity.config.init(activity)
    }
}
