/*
 * Event that opens password reset, carrying the current username.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToResetPassword(val item: LoginIntentItem) : NavigationEvent()
