package app.loginselect

import app.log.JsonLogger
import app.logging.logDebug
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider

/**
 * The Facebook login result of the login selection (the role that the left-out app/startup/CallbackAdapter held for
 * LoginSelectActivity): a cancel hides the loading, an error is a sign-up failure, and a success signs in to Firebase
 * with the Facebook access token.
 */
class FacebookLoginCallback(private val activity: LoginSelectActivity) : FacebookCallback<LoginResult> {

    override fun onCancel() {
        logDebug("FaceBook", "FB_LOGIN Cancelled")
        activity.viewModel.handleIntent(UpdateLoadingVisibility(false))
    }

    override fun onError(error: FacebookException) {
        logDebug("FaceBook", "FB_LOGIN Error $error")
        activity.viewModel.handleIntent(SignUpFailure(error.message, error))
    }

    override fun onSuccess(result: LoginResult) {
        logDebug("FaceBook", "FB_LOGIN Success: token=$result")
        JsonLogger.logVerbose("handleFacebookAccessToken")
        val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
        activity.signInWithCredential(credential, LoginUserHandler(activity, 2))
    }
}
