package app.ads4

import app.ads.load.adItemsQuery
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.results.AdItemDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Periodic native ad refresh.
 *
 * Runs while the given scope is active. Reads the refresh interval
 * from the enabled native ad config, sleeps that long, then reloads
 * the ad — skipping if a load is already in flight. Does nothing
 * when no enabled native ad config exists.
 */
internal class AdRefreshLoop(
    private val holder: NativeAdHolder,
) {
    /**
     * Returns at once unless some config is both enabled and of the NATIVE scene, and in that case
     * no refresh ever runs.
     */
    suspend fun run(scope: CoroutineScope) {
        val config = withContext(Dispatchers.IO) {
            adItemsQuery()
        }.firstOrNull { it.enabled && it.scene == BusinessConfigAdsType.NATIVE.type }
            ?: return

        // A missing interval falls back to 300 s, which is 300 * 1000 = 300000 ms.
        val intervalMs = (config.intervalSeconds ?: 300L) * 1000L

        while (scope.isActive) {
            // The first reload comes one full interval after start, not immediately.
            delay(intervalMs)
            if (!holder.isLoading.value) {
                holder.loadAd()
            }
        }
    }
}
