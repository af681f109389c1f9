/*
 * Sends a NavigateToLoginEvent carrying the stored account into the view model's events; call emit
 * from a coroutine.
 */
package app.auth.viewmodel

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

class LoginIntentEmitter(private val viewModel: AuthViewModel, private val account: String) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(
            NavigateToLoginEvent(
                LoginIntentItem(account)
            )
        )
    }
}
