/*
 * Splash event that carries a share item, like the navigation event.
 */
package splash

import com.cloud.sophon.android.android.models.intent.SplashShareItem

data class ShowSplashAd(
    val item: SplashShareItem
) : SplashEvent()
