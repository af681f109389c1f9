/*
 * Shows the ad through the activity's config and passes it an AdCloseAction with mode 0. That
 * action shares the caller's adClosed flag and start time, so closing the ad goes through the same
 * guarded navigation.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AdDisplayLauncher(
    private val activity: SplashActivity,
    private val adClosed: Ref.BooleanRef,
    private val startTime: Long,
    private val item: SplashShareItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.config.showAd(activity, AdCloseAction(adClosed, startTime, scope, activity, item, 0))
    }
}
