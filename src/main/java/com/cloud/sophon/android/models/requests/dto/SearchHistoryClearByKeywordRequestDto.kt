package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest

data class SearchHistoryClearByKeywordRequestDto(val keyword: String) {
    companion object {
        fun List<SearchHistoryClearByKeywordRequestDto>.toSearchHistoryClearRequest(): SearchHistoryClearRequest {
            // An empty list sends null keywords rather than an empty list; the first argument is
            // always null.
            return SearchHistoryClearRequest(
                null,
                searchQuery = if (this.isEmpty()) null else {
                    this.map { dto -> dto.keyword }.toMutableList()
                },
            )
        }
    }
}
