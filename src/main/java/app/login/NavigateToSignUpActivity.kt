/*
 * Event that opens sign-up, carrying the current username.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToSignUpActivity(val item: LoginIntentItem) : NavigationEvent()
