package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest

data class SearchHistoryClearRequestDto(val historyId: String) {

    companion object {
        fun List<SearchHistoryClearRequestDto>.toSearchHistoryClearRequest(): SearchHistoryClearRequest {
            // The ids fill the second positional argument; an empty list sends null there.
            return SearchHistoryClearRequest(
                null,
                if (this.isEmpty()) null else {
                    this.map { dto -> dto.historyId }.toMutableList()
                },
            )
        }
    }
}
