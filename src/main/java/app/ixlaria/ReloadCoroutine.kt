/*
 * Suspending wrapper that runs the companion's ad check for this list activity.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity

/**
 * 触发插屏广告检查流程
 *
 */
class ReloadCoroutine(private val activity: IxlaRiaListActivity) {
    suspend operator fun invoke() {
        IxlaRiaListActivity.Companion.checkAndShowAd(activity)
    }
}
