/*
 * Intent carrying the Firebase user from a Google sign-in; a null user does nothing.
 */
package app.loginselect

import com.google.firebase.auth.FirebaseUser

data class GoogleSignUpFromFileBaseCallback(val user: FirebaseUser?) : LoginSelectIntent()
