/*
 * Pairs a user ID with a promotion activity type; the type can be reassigned.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.PromotionActivityType

data class PromotionActivityItem(
    var type: PromotionActivityType,
    val userId: String
)
