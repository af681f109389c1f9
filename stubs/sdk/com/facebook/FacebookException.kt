// Stand-in for the Facebook SDK's error (the Facebook SDK is not served here).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
