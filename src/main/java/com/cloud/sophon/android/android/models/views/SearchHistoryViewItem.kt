package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.results.dto.SearchHistoryResultDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Search history view model
 *
 * @property isSelected whether the history is selected
 * @property historyId search history id
 * @property history search history keywords
 * @property updateTime last update time
 * @property isRecent whether the history is a recent one
 */
data class SearchHistoryViewItem(
    var isSelected: Boolean = false,
    val historyId: String,
    val history: String,
    val updateTime: Long,
    var isRecent: Boolean = false,
) {
    companion object {
        /**
         * Convert long time format to text
         *
         * @param updateTime update time
         */
        private fun formatUpdateTime(updateTime: Long): String {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            // updateTime is read as epoch milliseconds and shown in the device time zone, e.g. 0
            // gives 1970-01-01 00:00:00 in UTC.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return simpleDateFormat.format(Date(updateTime))
        }

        /**
         * Change [SearchHistoryResultDto] to [SearchHistoryData]
         *
         * @param item a search keyword history item
         */
        fun fromSearchHistoryViewItem(item: SearchHistoryResultDto): SearchHistoryData {
            // The keyword becomes history and the numeric time becomes display text, so the result
            // no longer holds the raw timestamp.
            return SearchHistoryData(
                historyId = item.historyId,
                history = item.keyword,
                updateTime = formatUpdateTime(item.updateTime)
            )
        }
    }
}
