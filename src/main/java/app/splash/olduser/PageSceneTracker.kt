package app.splash.olduser

import analytics.AnalyticsTracker
import analytics.PaywallEvents
import analytics.PaywallScene
import app.subscription.SubscriptionModel

class PageSceneTracker(private val viewModel: SubscriptionModel) {
    suspend operator fun invoke() {
        // A null data or name resolves as an empty name. A scene named FOO logs
        // foo_olduser_page2_show.
        val scene: PaywallScene = SceneResolver.sceneFor(viewModel.data?.name.orEmpty())
        val sceneName = scene.name.lowercase()
        (AnalyticsTracker).setMapEntry("content", "", PaywallEvents, "${sceneName}_olduser_page2_show")
    }
}
