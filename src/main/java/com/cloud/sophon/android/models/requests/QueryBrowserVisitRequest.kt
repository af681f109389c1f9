/*
 * Builds a visit request with only the user id set and the other positional fields empty or zero.
 */
package com.cloud.sophon.android.models.requests

data class QueryBrowserVisitRequest(
    val userId: String,
) {
    fun toBrowserVisitRequest(): BrowserVisitRequest =
        BrowserVisitRequest(userId, "", "", 0, "")
}
