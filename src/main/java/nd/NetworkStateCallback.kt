package nd

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkState
import logging.AppLogger

/**
 * The app-wide network callback that the startup task registers: it keeps AppLogger.networkState, which BaseActivity,
 * the services and the transfer managers read, at WIFI, CELLULAR or NONE.
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        AppLogger.networkState =
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) NetworkState.WIFI else NetworkState.CELLULAR
    }

    override fun onLost(network: Network) {
        AppLogger.networkState = NetworkState.NONE
    }
}
