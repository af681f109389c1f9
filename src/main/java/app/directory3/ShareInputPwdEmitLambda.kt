/*
 * Bundles the share id, password and source type into a ShareInputPwdIntentItem and emits it as
 * NavigateToInputPasswordEvent on the owner's event channel.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.models.enums.ShareFromType

class ShareInputPwdEmitLambda(
    val owner: DirectoryViewModel,
    val shareId: String,
    val sharePassword: String,
    val fromType: ShareFromType
) {
    suspend operator fun invoke() {
        val intentItem = ShareInputPwdIntentItem(shareId, sharePassword, fromType)
        owner.eventChannel.emit(NavigateToInputPasswordEvent(intentItem))
    }
}
