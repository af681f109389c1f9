/*
 * Serializable body for clearing search history, optionally narrowed by file type, history IDs,
 * queries or a string time range.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryClearRequest(
    val fileType: Int? = null,
    val searchHistoryIds: List<String>? = null,
    val searchQuery: List<String>? = null,
    val timeRange: TimeRange? = null,
) {

    @Serializable
    data class TimeRange(
        val endTime: String = "",
        val startTime: String ="",
    )
}
