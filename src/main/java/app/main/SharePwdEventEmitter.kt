/*
 * Wraps the password-input item in a navigation event and emits it on the view model's event flow,
 * suspending while emit does.
 */
package app.main

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem

class SharePwdEventEmitter(
    private val viewModel: MainViewModel,
    private val pwdItem: ShareInputPwdIntentItem,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NavigateToInputPasswordEvent(pwdItem))
    }
}
