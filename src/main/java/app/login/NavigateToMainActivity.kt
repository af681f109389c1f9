/*
 * Event that routes the login screen to the main screen with an item.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class NavigateToMainActivity(val item: MainIntentItem) : NavigationEvent()
