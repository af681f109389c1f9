package app.api

/** The app suite that the share and product requests name. */
object AppSuitProvider {
    /** This app is the cloud drive suite. */
    fun forceCloudSuit(): String = "cloud"
}
