package app.directory3

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType

/**
 * 觸發載入獎勵廣告事件
 *
 * @property dialogType 訂閱對話框類型
 */
data class RewardedAdLoad(val dialogType: SubscriptionDialogType): NavigationEvent()
