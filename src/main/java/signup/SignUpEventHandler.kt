/*
 * Turns sign-up events from the view model into screen changes, each launched with the owning
 * activity as context.
 */
package signup

import app.media.MediaRequestHelper
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity

class SignUpEventHandler(private val activity: SignUpActivity) {

    fun handle(event: SignUpEvent) {
        // Each matched branch passes the event's login item to a start call; any other event type
        // does nothing here.
        when (event) {
            is NavigateToLoginActivity -> {
                MediaRequestHelper.startLogin(activity, event.item)
            }

            is NavigateToVerification -> {
                VerificationCodeActivity.start(activity, event.item)
            }
        }
    }
}
