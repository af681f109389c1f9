/*
 * Navigation event to the storage screen, carrying the user's current VIP type.
 */
package app.mainme

import com.cloud.sophon.android.models.enums.VipType

data class NavigateToUserStorage(val vipType: VipType): NavigationEvent()
