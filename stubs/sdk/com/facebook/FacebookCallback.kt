// Stand-in for the Facebook SDK's result callback (the Facebook SDK is not served here).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
