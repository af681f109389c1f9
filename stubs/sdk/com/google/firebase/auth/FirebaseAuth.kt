// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves here.
// Token convention shared with the sign-in stand-ins and the backend stand-in (stubs/server): the token of a
// credential (the Google ID token, the Facebook access token) is the plain e-mail address of the account that it
// signs in. signInWithCredential makes that account the current user, and FirebaseUser.getIdToken hands the same
// e-mail back as the Firebase ID token, which the app sends as `firebaseIdToken` to
// POST /api/uc/user/login/third-party; the server logs in (or creates) the account of that e-mail.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.token
        if (email.isNullOrBlank() || !email.contains('@')) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.")
            )
        }
        val user = FirebaseUser(email)
        currentUser = user
        return Tasks.forResult(AuthResult())
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
