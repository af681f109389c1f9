/*
 * Sign-up event telling the event handler to open the login screen with this item.
 */
package signup

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToLoginActivity(val item: LoginIntentItem) : SignUpEvent()
