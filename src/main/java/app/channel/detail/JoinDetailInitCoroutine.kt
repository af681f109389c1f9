/*
 * Starts the join page's setup by asking the activity to check for and show its splash ad.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

internal class JoinDetailInitCoroutine(
    private val activity: JoinDetailChannelActivity
) {
    suspend operator fun invoke() {
        activity.checkAndShowSplashAd()
    }
}
