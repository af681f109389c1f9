/*
 * Splash event whose only payload is a share item.
 */
package splash

import com.cloud.sophon.android.android.models.intent.SplashShareItem

data class NavigateToMainOrLoginSelectActivity(
    val item: SplashShareItem
) : SplashEvent()
