/*
 * Effect that HandleResetEffect answers by starting verification with item.
 */
package app.resetpassword

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToVerification(
    val item: LoginIntentItem
) : NavigationBase()
