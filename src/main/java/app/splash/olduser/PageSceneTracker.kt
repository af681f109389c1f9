/*
 * Sends one analytics event that names the paywall scene shown on the old user's second page.
 */
package app.splash.olduser

import analytics.AnalyticsTracker
import analytics.PaywallScene
import app.subscription.SubscriptionModel
import unnamed.setMapEntry

class PageSceneTracker(private val viewModel: SubscriptionModel) {
    suspend operator fun invoke() {
        val scene: PaywallScene = SceneResolver.sceneFor(viewModel.data?.name.orEmpty())
        val sceneName = scene.name.lowercase()
        // The scene name is lowercased before the suffix is added, so OFFER would give
        // offer_olduser_page2_show.
        setMapEntry("content", "", AnalyticsTracker, "${sceneName}_olduser_page2_show")
    }
}
