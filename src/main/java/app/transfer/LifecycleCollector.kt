package app.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import kotlinx.coroutines.launch

suspend fun collectLifecycle(activity: TransferManagerActivity) {
    // Collectors start on STARTED and are cancelled on STOPPED, so events emitted while stopped
    // are dropped.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The empty bodies only hold subscriptions open; received values are discarded.
        launch { activity.detailViewModel.state.collect {  } }
        launch { activity.detailViewModel.events.collect {  } }
        launch { activity.detailViewModel.events.collect {  } }

        launch {
            activity.detailViewModel.state.collect { }
        }
        launch {  activity.transferManagerViewModel.events.collect {  } }
        launch { activity.uploadViewModel.state.collect {  } }
        launch { activity.downloadViewModel.state.collect {  } }
        launch {
            activity.collectStateFlow(activity.historyViewModel)
        }
        launch {
            activity.collectFlowState(activity.transferManagerViewModel)
        }

    }
}
