// Stand-in for Firebase Authentication's invalid-credential error (firebase-auth is not served here).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseException(message)
