// Stand-in for the Facebook SDK's access token (the Facebook SDK is not served here). By the sign-in stand-ins'
// convention (see stubs/sdk/com/google/firebase/auth/FirebaseAuth.kt) the token is the e-mail of the account.
package com.facebook

class AccessToken(val token: String)
