/*
 * Sends a NavigateToIxlaRiaListActivity event, built from the share source and content, to the
 * view model's browserEvents. emit must be called from a coroutine.
 */
package app.browser

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.models.enums.ShareFromType

class IxlaRiaEmitter(
    private val viewModel: BrowserViewModel,
    private val shareFromType: ShareFromType,
    private val content: String,
) {
    suspend fun emit() {
        viewModel.browserEvents.emit(
            NavigateToIxlaRiaListActivity(
                IxlaRiaIntentItem(shareFromType, content),
            ),
        )
    }
}
