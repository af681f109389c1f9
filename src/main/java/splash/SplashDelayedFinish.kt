/*
 * Waits 200 ms, then opens the short-drama browser with the route and extra from the shared refs
 * and finishes the splash activity.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class SplashDelayedFinish(
    private val activity: SplashActivity,
    private val route: Ref.ObjectRef<String>,
    private val extra: Ref.ObjectRef<String>
) {
    suspend operator fun invoke() {
        delay(200)
        // Both refs must be filled before this runs, because a null element throws here.
        activity.openShortDramaBrowser(route.element!!, extra.element!!)
        activity.finish()
    }
}
