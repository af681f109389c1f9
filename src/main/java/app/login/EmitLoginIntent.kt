/*
 * When invoked, wraps the user name in a LoginIntentItem and emits a NavigateToResetPassword event
 * on the owner's navigation events.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

class EmitLoginIntent(private val owner: LoginViewModel, private val userName: String) {

    suspend operator fun invoke() {

        val homeIntent = LoginIntentItem(userName)

        owner.mutableNavigationEvents.emit(
            NavigateToResetPassword(homeIntent)
        )

    }

}
