/*
 * Holds a serializable search history list; every field has a default, so missing JSON keys decode
 * to empty values.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryResult(
    val history: List<History> = emptyList()
) {
    @Serializable
    data class History(
        val searchAt: String = "",
        val searchHistoryId: String = "",
        val searchQuery: String = ""
    )
}
