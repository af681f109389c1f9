/*
 * Reacts to connectivity changes for one of three owners, chosen by kind. The preview activity
 * refreshes its Wi-Fi status when a network appears and sets touch active when it is lost. The
 * main service launches restore or disconnect tasks in its own scope. The channel activity updates
 * its network status or marks the network lost. context is cast to the owner's type on every
 * callback, so a kind that does not match the real context throws ClassCastException.
 */
package app.preview

import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.Network
import app.network.recovery.NetworkDisconnectTask
import app.network.recovery.NetworkRestoreTask
import logging.AppLogger
import app.network.state.NetworkState
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.service.mainService.MainServerService
import kotlinx.coroutines.launch

/**
 * [kind] selects the owner of [context]: 0 is a [PreviewVideoActivity], 1 is a [MainServerService],
 * anything else is a [PreviewVideoChannelActivity].
 */
class NetworkStateCallback(
        private val context: ContextWrapper,
        private val connectivityManager: ConnectivityManager,
        private val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * 当新的网络可用时调用，如连接Wi-Fi。
     * @param network 可用的网络
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (context as PreviewVideoActivity).updateWifiStatus(context, connectivityManager)
            1 -> {
                super.onAvailable(network)
                (context as MainServerService).scope.launch {
                    // NetworkRestoreTask receives the new coroutine's scope as this, which ties
                    // its work to the service's scope.
                    NetworkRestoreTask(connectivityManager, network, context).invoke(this)
                }
            }
            else -> {
                (context as PreviewVideoChannelActivity).updateNetworkStatus(connectivityManager)
            }
        }
    }

    /**
     * 当不再有这个网络时调用，例如断开Wi-Fi。
     * @param network 丢失的网络
     */
    override fun onLost(network: Network) {
        when (kind) {
            // A lost network does not refresh Wi-Fi status here; it only sets touch active on the
            // view model.
            0 -> {
                (context as PreviewVideoActivity).viewModel.setTouchActive(active = true)
            }
            1 -> {
                super.onLost(network)
                // The shared network state is set to NONE before the disconnect task is launched,
                // so that task already sees no network.
                AppLogger.networkState = NetworkState.NONE
                (context as MainServerService).scope.launch { NetworkDisconnectTask(context).invoke(this) }
            }
            else -> {
                (context as PreviewVideoChannelActivity).viewModel.setNetworkLost(true)
            }
        }
    }
}
