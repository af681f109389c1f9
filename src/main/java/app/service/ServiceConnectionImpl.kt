package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.network.recovery.ListenerAdapter
import app.network.recovery.ServiceBinder
import app.network.recovery.TransferViewModel
import com.google.android.play.core.review.d_2
import connection.ConnectionOwner
import connection.ConnectionRunnable
import connection.DisconnectRunnable
import pdf.overlay.CallbackDispatcher

// One connection implementation shared by several owners; [type] tells what [binder] holds.
class ServiceConnectionImpl(
    val binder: Any,
    val type: Int
) : ServiceConnection {
    /**
     * Types 0 and other post their work to the owner's handler rather than running it inline. Any
     * type besides 0 and 1 is cast to ConnectionOwner.
     */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when (type) {
            0 -> {
                val owner = binder as SendCodeIntent
                owner.logger.e("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                owner.handler.post(d_2(this, iBinder));
            }
            1 -> {
                // Type 1 requires the service to return a ServiceBinder. Any other binder throws
                // ClassCastException.
                val service = (iBinder as ServiceBinder).service
                val viewModel = binder as TransferViewModel
                val liveData = service.liveData
                // With no LiveData, nothing is observed. observeForever stays registered
                // regardless of any lifecycle.
                if (liveData != null) {
                    liveData.observeForever(ListenerAdapter(CallbackDispatcher(viewModel, 2)))
                }
            }
            else -> {
                val owner = binder as ConnectionOwner
                owner.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                owner.handler.post(ConnectionRunnable(this, iBinder));
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        when (type) {
            0 -> {
                val owner = binder as SendCodeIntent
                owner.logger.e("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                owner.handler.post(ConnectionTask(this, 1));
            }
            1 -> {
                val viewModel = binder as TransferViewModel
                // Disconnect only drops the view model's service reference.
                viewModel.service = null
            }
            else -> {
                val owner = binder as ConnectionOwner
                owner.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                owner.handler.post(DisconnectRunnable(this, 0));
            }
        }
    }
}
