// Stand-in for Firebase Authentication's token result (firebase-auth is not served here).
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
