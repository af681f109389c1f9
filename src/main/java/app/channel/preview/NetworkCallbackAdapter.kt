package app.channel.preview

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity

/**
 * The preview screens' default-network callback: on a new network it reads whether the network is
 * Wi-Fi (kinds 0, channel audio, and 1, audio preview, behave alike).
 */
class NetworkCallbackAdapter(
    activity: DirectoryOperationActivity,
    private val manager: ConnectivityManager,
    val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun onLost(network: Network) {
    }
}
