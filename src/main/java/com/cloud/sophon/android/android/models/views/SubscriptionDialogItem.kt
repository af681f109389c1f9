package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType

/**
 * UI 数据：在会员升级弹窗中展示的权益内容
 */
data class SubscriptionDialogItem(
    val dialogType: SubscriptionDialogType = SubscriptionDialogType.CAPACITY,
    val plans: List<SubscriptionPlan2> = emptyList(),
    val footerLinks: List<SubscriptionFooterLinks> = emptyList()
)
