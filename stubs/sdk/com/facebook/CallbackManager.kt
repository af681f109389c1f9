// Stand-in for the Facebook SDK's callback manager (com.facebook.android:facebook-login is not served here). It
// holds the callback that LoginManager.registerCallback gives it, for the stand-in LoginManager to answer.
package com.facebook

import com.facebook.login.LoginResult

interface CallbackManager {
    var loginCallback: FacebookCallback<LoginResult>?

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override var loginCallback: FacebookCallback<LoginResult>? = null
        }
    }
}
