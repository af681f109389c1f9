/*
 * Wraps the username, the view model's current code type and the given code into a navigation
 * event, with the code passed as the validation token, and emits it.
 */
package app.verification

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

internal suspend fun VerificationViewModel.EmitNavigateToSetPassword(
    username: String,
    verificationCode: String
) {
    mutableEvents.emit(
        NavigateToSetPasswordEvent(
            LoginIntentItem(
                username = username, verificationCodeType = this.codeType, validationToken = verificationCode
            )
        )
    )
}
