/*
 * Immutable record of one page visit: user, title, URL, time, favicon.
 */
package com.cloud.sophon.android.models.requests

data class BrowserVisitRequest(
    val userId: String,
    val title: String,
    val url: String,
    val time: Long,
    val favicon: String,
)
