package u

/**
 * The backend's hosts. Every host name that the code reads (in this class's companion and under the other
 * ApiHosts / DownloadConfig names, which point here) is derived from the four base URLs below, so setting them
 * points the whole app at another backend. app/ads4/DebugConfigs.applyDebugConfig sets them from a
 * DebugConfigItem; they default to the release preset of debugconfig/DebugConfigViewModel.
 *
 * The class itself is also the supertype of the screen intents and events that extend ApiHosts.
 */
abstract class ApiHosts {
    companion object {
        /** API host: the user centre (uc), messages (msg) and payment (pc) calls. */
        @JvmField
        var baseUrl: String = "https://api.product.example"

        /** Cloud-drive host: the cd calls and the file views. */
        @JvmField
        var baseCloudUrl: String = "https://api.product.example"

        /** Web pages (payment page, document preview site). */
        @JvmField
        var baseWebUrl: String = "https://drive.product.example"

        /** The sandbox API that the debug builds send orders and product lists to. */
        @JvmField
        var baseSandboxUrl: String = "https://sandbox-api.product.example"

        @JvmStatic val baseHost: String get() = baseCloudUrl
        @JvmStatic val webBaseUrl: String get() = baseWebUrl

        @JvmStatic val USER: String get() = baseUrl
        @JvmStatic val userBaseUrl: String get() = baseUrl
        @JvmStatic val ucBaseUrl: String get() = baseUrl
        @JvmStatic val apiBaseUrl: String get() = baseUrl
        @JvmStatic val apiHost: String get() = baseUrl
        @JvmStatic val mainHost: String get() = baseUrl
        @JvmStatic val newUserHost: String get() = baseUrl
        @JvmStatic val primaryBaseUrl: String get() = baseUrl
        @JvmStatic val msgHost: String get() = baseUrl
        @JvmStatic val messageBaseUrl: String get() = baseUrl
        @JvmStatic val host: String get() = baseUrl
        @JvmStatic val verifyUrl: String get() = baseUrl
        @JvmStatic val beta: String get() = baseUrl

        @JvmStatic val CLOUD: String get() = baseCloudUrl
        @JvmStatic val cloudBaseUrl: String get() = baseCloudUrl
        @JvmStatic val cloudDriveHost: String get() = baseCloudUrl
        @JvmStatic val cloudHost: String get() = baseCloudUrl
        @JvmStatic val driveHost: String get() = baseCloudUrl
        @JvmStatic val cdHost: String get() = baseCloudUrl
        @JvmStatic val cdBaseUrl: String get() = baseCloudUrl
        @JvmStatic val cResource: String get() = baseCloudUrl
        @JvmStatic val secondaryBaseUrl: String get() = baseCloudUrl

        /** The debug alternates: product list and orders while AppLogger's debug flag is set. */
        @JvmStatic val pcHost: String get() = baseSandboxUrl
        @JvmStatic val altHost: String get() = baseSandboxUrl
    }
}
