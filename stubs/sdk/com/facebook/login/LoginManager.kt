// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login is not served here, and Facebook
// sign-in needs Facebook's servers). Instead of Facebook's login screen it answers at once: with the account that
// deviceAccount names (the e-mail of the Facebook account signed in on this device, null until a test sets it) it
// calls onSuccess with an access token that is that e-mail (see stubs/sdk/com/google/firebase/auth/FirebaseAuth.kt);
// with no account it calls onCancel, as a user backing out of the login screen does.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {

    /** The stand-in keeps no session between logins, so there is nothing to drop. */
    fun logOut() {}

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        callbackManager?.loginCallback = callback
    }

    fun logInWithReadPermissions(activity: Activity, callbackManager: CallbackManager?, permissions: Collection<String>) {
        val callback = callbackManager?.loginCallback ?: return
        val account = deviceAccount
        if (account == null) {
            callback.onCancel()
            return
        }
        callback.onSuccess(LoginResult(AccessToken(account)))
    }

    companion object {
        private val instance = LoginManager()

        /** The e-mail of the Facebook account signed in on this device; null: none, the login is cancelled. */
        @JvmStatic
        var deviceAccount: String? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
