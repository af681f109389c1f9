/*
 * Sign-up event telling the event handler to open code verification with this item.
 */
package signup

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

data class NavigateToVerification(val item: LoginIntentItem) : SignUpEvent()
