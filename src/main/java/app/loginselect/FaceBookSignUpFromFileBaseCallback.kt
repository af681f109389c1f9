/*
 * Intent carrying the Firebase user from a Facebook sign-in; a null user does nothing.
 */
package app.loginselect

import com.google.firebase.auth.FirebaseUser

data class FaceBookSignUpFromFileBaseCallback(val user: FirebaseUser?) : LoginSelectIntent()
