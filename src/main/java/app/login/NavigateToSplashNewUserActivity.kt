/*
 * Event that opens the new-user splash with a main item.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class NavigateToSplashNewUserActivity(val item: MainIntentItem) : NavigationEvent()
