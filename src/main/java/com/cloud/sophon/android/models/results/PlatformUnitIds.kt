/*
 * Decodes one platform's ad_priority list, which must be present, while reward_type and
 * reward_value fall back to null when their keys are missing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlatformUnitIds(
    @SerialName("ad_priority") val unitIds: List<AdPriority>,
    @SerialName("reward_type") val rewardType: String? = null,
    @SerialName("reward_value") val rewardValue: Long? = null
)
