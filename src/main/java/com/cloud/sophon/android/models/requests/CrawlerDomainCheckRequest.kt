/*
 * Serializable request body holding an integer status and an optional list of nested search
 * history entries.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing status or history takes its default, and history also accepts null.
 */
@Serializable
data class CrawlerDomainCheckRequest(
    val status: Int = 0,
    val history: List<SearchHistory>? = emptyList()
) {
    @Serializable
    data class SearchHistory(
        val searchHistoryId: String?,
        val searchQuery: String?,
        val searchAt: String?
    )
}
