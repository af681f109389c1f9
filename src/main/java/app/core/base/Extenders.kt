package app.core.base

/** A version of the device's vendor extensions. */
data class ExtenderVersion(val major: Int, val minor: Int)

/** The device vendor's extender; this host has none, so creating it fails as when the vendor library is absent. */
class ExtenderImpl : CommonUtils() {
    init {
        throw NoClassDefFoundError("No vendor extender on this device")
    }
}

/** Used when the device has no vendor extender. */
class FallbackExtender : CommonUtils()
