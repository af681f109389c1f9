/*
 * Login-select event that requests the login screen and carries its login intent item.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToLoginActivity(
    val item: LoginIntentItem
) : LoginSelectEvent()
