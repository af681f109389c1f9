package com.cloud.sophon.android.android.models.views

/**
 * Search History model based on the [SearchHistoryResultDto]
 *
 * @property historyId search history id
 * @property history search history keywords
 * @property updateTime last update time
 */
data class SearchHistoryData(
    val historyId: String,
    val history: String,
    val updateTime: String,
)
