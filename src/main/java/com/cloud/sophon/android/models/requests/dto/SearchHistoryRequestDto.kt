/*
 * Wraps a search-history page size, 20 by default.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.SearchHistoryRequest

data class SearchHistoryRequestDto(val pageSize: Int = 20) {
    /**
     * pageSize is sent as the request's limit.
     */
    fun toSearchHistoryRequest(): SearchHistoryRequest = SearchHistoryRequest(limit = this.pageSize)
}
