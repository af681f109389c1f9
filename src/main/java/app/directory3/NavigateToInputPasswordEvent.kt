/*
 * Navigation event carrying the item needed to open the share password input.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem

data class NavigateToInputPasswordEvent(val item: ShareInputPwdIntentItem) : NavigationEvent()
