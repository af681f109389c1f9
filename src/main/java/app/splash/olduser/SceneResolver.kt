package app.splash.olduser

import analytics.PaywallScene

/** The paywall scene of a guide page name: the first matching benefit, else unlimited speed. */
object SceneResolver {
    fun sceneFor(name: String): PaywallScene = when {
        name.contains("unlimited_speed") -> PaywallScene.UNLIMITED_SPEED
        name.contains("cloud_storage") -> PaywallScene.CLOUD_STORAGE
        name.contains("ad_free") -> PaywallScene.AD_FREE
        else -> PaywallScene.UNLIMITED_SPEED
    }
}
