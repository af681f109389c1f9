/*
 * Selection event asking for a rewarded ad load for the given subscription dialog type.
 */
package app.directory3

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType

data class RewardedAdLoadEvent2(
    val dialogType: SubscriptionDialogType
) : SelectionEvent() {
    override fun toString(): String = "RewardedAdLoad(dialogType=$dialogType)"
}
