package app.channel.preview

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import org.chromium.net.NetworkChangeNotifierAutoDetect

/**
 * kind selects the behaviour, and target's type must match it. Kinds 0 and 1 need a
 * ConnectivityManager and kind 2 a NetworkChangeNotifierAutoDetect, or the casts throw.
 */
class NetworkCallbackAdapter : ConnectivityManager.NetworkCallback {
    // 0、1：查询当前网络能力；2：通知 NetworkChangeNotifierAutoDetect
    val kind: Int
    val target: Any

    constructor(activity: DirectoryOperationActivity, manager: ConnectivityManager, kind: Int) : super() {
        this.kind = kind
        target = manager
    }

    constructor(detect: NetworkChangeNotifierAutoDetect) : super() {
        kind = 2
        target = detect
    }

    /**
     * network is nullable because kind 2 forwards link and loss events here with null. The body
     * never reads it.
     */
    override fun onAvailable(network: Network?) {
        when (kind) {
            0, 1 -> {
                val manager = target as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }

            else -> {
                val detect = target as NetworkChangeNotifierAutoDetect
                if (NetworkChangeNotifierAutoDetect.e(detect)) {
                    NetworkChangeNotifierAutoDetect.g(detect)
                }
            }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        when (kind) {
            2 -> onAvailable(null)
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0, 1 -> {
            }

            else -> onAvailable(null)
        }
    }
}
