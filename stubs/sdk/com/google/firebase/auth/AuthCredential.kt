// Stand-in for Firebase Authentication's credential (firebase-auth is not served here): it carries the provider's
// token, which by the stand-ins' convention is the e-mail of the account (see FirebaseAuth.kt).
package com.google.firebase.auth

open class AuthCredential internal constructor(internal val token: String?)
