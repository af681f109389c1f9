// Stand-in for Firebase Authentication's Facebook provider (firebase-auth is not served here).
package com.google.firebase.auth

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(accessToken)
}
