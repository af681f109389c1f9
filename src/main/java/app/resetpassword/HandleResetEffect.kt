/*
 * Turns one navigation effect into a screen change. A login effect opens login through
 * MediaRequestHelper, and a verification effect starts VerificationCodeActivity; both pass along
 * the effect's LoginIntentItem.
 */
package app.resetpassword

import app.media.MediaRequestHelper
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity

class HandleResetEffect(
    private val intent: NavigationBase,
    private val activity: ResetPasswordActivity
) {

    operator fun invoke() {
        // Any other NavigationBase subtype falls through with no action.
        when (intent) {
            is NavigateToLoginActivity -> {
                MediaRequestHelper.startLogin(activity, intent.item)
            }
            is NavigateToVerification -> {
                VerificationCodeActivity.start(activity, intent.item)
            }
        }
    }
}
