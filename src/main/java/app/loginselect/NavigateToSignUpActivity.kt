/*
 * Login-select event that requests the sign-up screen and carries a login intent item.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToSignUpActivity(
    val item: LoginIntentItem
) : LoginSelectEvent()
