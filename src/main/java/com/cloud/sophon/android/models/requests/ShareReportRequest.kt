/*
 * Serializable request body for reporting a share, carrying reason codes and reported objects;
 * every field has a default, so callers set only what they need.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class ShareReportRequest(
    val description: String = "",
    val link: String? = null,
    val reasons: List<Int> = emptyList(),
    val reportObjectList: List<ReportObject> = emptyList(),
    val reportUid: String = "",
    val shareId: String = "",
    val channelId: String? = null
) {
    /**
     * Each reported object pairs an id with an integer type code.
     */
    @Serializable
    data class ReportObject(
        val objectId: String = "",
        val objectType: Int = 0
    )
}
