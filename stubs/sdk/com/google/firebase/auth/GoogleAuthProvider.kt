// Stand-in for Firebase Authentication's Google provider (firebase-auth is not served here).
package com.google.firebase.auth

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken ?: accessToken)
}
