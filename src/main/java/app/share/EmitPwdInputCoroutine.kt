package app.share

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem

/**
 * The event is dropped if nothing collects eventFlow. Otherwise this suspends until collectors
 * receive it.
 */
internal suspend fun ShareViewModel.emitPwdInput(pwdItem: ShareInputPwdIntentItem) {
    // Emit event to navigate to receiver.
    events.emit(
        NavigateToShareReceiverListActivity(item = pwdItem)
    )
}
