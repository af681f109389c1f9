package logging

import app.log.Logger
import app.network.NetworkState

/**
 * The app's logger under the name AppLogger, in every package that imports it. Its companion is the shared one
 * (AppLogger.d(...)) and also holds the app-wide flags that the code reads from it.
 */
open class AppLogger(val kind: Int = 0) : Logger("AppLogger") {
    companion object : AppLogger() {
        val instance: AppLogger get() = this

        /** The network state that BaseActivity, the services and the transfer managers share. */
        @Volatile
        var networkState: NetworkState = NetworkState.NONE

        /** Debug builds send orders to the alternate host. */
        var debug: Boolean = false
        val isDebug: Boolean get() = debug

        var useRandomMd5Upload: Boolean = false
        var enableSandboxUrl: Boolean = false
    }
}
