// Stand-in for the Facebook SDK's login result (the Facebook SDK is not served here).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
