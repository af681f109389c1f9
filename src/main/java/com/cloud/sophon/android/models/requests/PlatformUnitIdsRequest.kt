/*
 * Holds unit id requests plus an optional reward type and value.
 */
package com.cloud.sophon.android.models.requests

data class PlatformUnitIdsRequest(
    val unitIds: List<UnitIdRequest>,
    val rewardType: String? = null,
    val rewardValue: Long? = null,
)
