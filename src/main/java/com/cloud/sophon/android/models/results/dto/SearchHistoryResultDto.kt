/*
 * Converts search history results into flat records that store the search time as epoch
 * milliseconds. fromSearchHistoryResult maps each history item through fromSearchHistoryItem and
 * keeps the list order.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.SearchHistoryResult
import com.cloud.sophon.android.models.results.SearchHistoryResult.History
import kotlinx.datetime.Instant

data class SearchHistoryResultDto(
    var historyId: String,
    var keyword: String,
    var updateTime: Long,
) {
    companion object {
        fun fromSearchHistoryItem(item: History): SearchHistoryResultDto {
            return SearchHistoryResultDto(
                historyId = item.searchHistoryId,
                keyword = item.searchQuery,
                updateTime = try {
                    // Any parse failure yields 0L instead of throwing, so one malformed timestamp
                    // does not abort the whole list.
                    Instant.parse(item.searchAt).toEpochMilliseconds()
                } catch (_: Exception) {
                    0L
                },
            )
        }

        fun fromSearchHistoryResult(result: SearchHistoryResult): List<SearchHistoryResultDto> {
            // An empty history gives an empty list.
            return result.history.map { item ->
                fromSearchHistoryItem(item)
            }
        }
    }
}
