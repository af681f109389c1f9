/*
 * Wraps the share source type and the content, which becomes the share id, in an
 * IxlaRiaIntentItem. It then emits a NavigateToIxlaRiaList event on the view model's channel.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.models.enums.ShareFromType

class IxlaRiaIntentEmitter(
    private val viewModel: DirectoryViewModel,
    private val shareFromType: ShareFromType,
    private val content: String
) {
    suspend fun run() {
        val ixlaRiaIntentItem =
            IxlaRiaIntentItem(fromType = shareFromType, shareId = content)

        viewModel.eventChannel.emit(NavigateToIxlaRiaList(item = ixlaRiaIntentItem))
    }
}
