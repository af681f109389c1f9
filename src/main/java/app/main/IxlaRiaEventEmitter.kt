/*
 * Wraps the received item in a navigation event and emits it on the view model's event flow,
 * suspending while emit does.
 */
package app.main

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

class IxlaRiaEventEmitter(
    private val viewModel: MainViewModel,
    private val receiveItem: IxlaRiaIntentItem,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NavigateToIxlaRiaListEvent(receiveItem))
    }
}
