/*
 * Login-select event that requests the main screen and carries its main intent item.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class NavigateToMainActivity(
    val item: MainIntentItem
) : LoginSelectEvent()
