package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.network.recovery.ListenerAdapter
import app.network.recovery.ServiceBinder
import app.network.recovery.TransferViewModel

// One connection implementation shared by several owners; [type] tells what [binder] holds.
// Only type 1 (the main service's transfer stats) is the app's; the other types were the Play Core
// review service's connections, merged in by the shrinker, and nothing here builds them.
class ServiceConnectionImpl(
    val binder: Any,
    val type: Int
) : ServiceConnection {
    private var removeObserver: (() -> Unit)? = null

    /**
     * Removes the observer added on connect. Unbinding doesn't call onServiceDisconnected, so the
     * activity calls this before it unbinds.
     */
    fun release() {
        removeObserver?.invoke()
        removeObserver = null
    }

    /**
     * Types other than 1 throw: their owners are not in this app.
     */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when (type) {
            0 -> {
                throw UnsupportedOperationException("Play Core review connection")
            }
            1 -> {
                // Type 1 requires the service to return a ServiceBinder. Any other binder throws
                // ClassCastException.
                val service = (iBinder as ServiceBinder).service
                val viewModel = binder as TransferViewModel
                val liveData = service.liveData
                // With no LiveData, nothing is observed. observeForever stays registered
                // regardless of any lifecycle, until release removes it.
                release()
                if (liveData != null) {
                    // Each value posted is the upload count, kept in the view model's state as its progress.
                    val observer = ListenerAdapter { viewModel._state.value = viewModel._state.value?.copy(progress = it as Int); Unit }
                    liveData.observeForever(observer)
                    removeObserver = { liveData.removeObserver(observer) }
                }
            }
            else -> {
                throw UnsupportedOperationException("connection type $type")
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        when (type) {
            0 -> {
                throw UnsupportedOperationException("Play Core review connection")
            }
            1 -> {
                val viewModel = binder as TransferViewModel
                // Disconnect removes the observer and drops the view model's service reference.
                release()
                viewModel.service = null
            }
            else -> {
                throw UnsupportedOperationException("connection type $type")
            }
        }
    }
}
