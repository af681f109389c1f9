/*
 * Subscribes to the activity's ViewModel flows only while its lifecycle is at least STARTED. The
 * handlers are empty, so the collections keep the flows subscribed and discard every value. The
 * last child runs a UiStateCollectAction on the same scope.
 */
package app.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import kotlinx.coroutines.launch

suspend fun collectLifecycle(activity: TransferManagerActivity) {
    // repeatOnLifecycle cancels all children when the lifecycle drops below STARTED and relaunches
    // them on the next start. This call suspends until the lifecycle is destroyed, so callers
    // should launch it in its own coroutine.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { activity.transferManagerViewModel.state.collect {  } }
        launch { activity.transferManagerViewModel.uiEvents.collect {  } }
        launch { activity.transferManagerViewModel.uiEvents.collect {  } }

        launch {
            activity.transferManagerViewModel.state.collect { }
        }
        launch {  activity.transferManagerViewModel.uiEvents.collect {  } }
        launch { activity.browseViewModel.state.collect {  } }
        launch { activity.syncViewModel.state.collect {  } }
        launch {
            activity.historyViewModel.state.collect { }
        }
        launch {
            UiStateCollectAction(activity).run(this)
        }

    }
}
