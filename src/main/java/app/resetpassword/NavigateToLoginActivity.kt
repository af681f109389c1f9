/*
 * Effect that HandleResetEffect answers by opening login with item.
 */
package app.resetpassword

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToLoginActivity(
    val item: LoginIntentItem
) : NavigationBase()
