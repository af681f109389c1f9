package feature

/**
 * Features that can be switched off; the cloud link entry of the add menu is on.
 */
object FeatureSwitch {
    var isCloudLinkEnabled: Boolean = true
}
