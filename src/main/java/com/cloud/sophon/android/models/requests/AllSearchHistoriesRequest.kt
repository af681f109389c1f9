/*
 * Request payload holding only a userId; its companion factory builds one from a
 * BrowserHistoryRequest by copying just that request's userId.
 */
package com.cloud.sophon.android.models.requests

data class AllSearchHistoriesRequest(
    val userId: String,
) {
    companion object {
        fun fromBrowserHistoryRequest(
            item: BrowserHistoryRequest,
        ): AllSearchHistoriesRequest {
            return AllSearchHistoriesRequest(
                userId = item.userId,
            )
        }
    }
}
