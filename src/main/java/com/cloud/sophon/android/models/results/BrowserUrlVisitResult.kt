/*
 * Serializable record of a URL visit; missing fields decode to empty strings or zero.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class BrowserUrlVisitResult(
    val id: String = "",
    val userId: String = "",
    val url: String = "",
    val time: Long = 0,
    val count: Int = 0
)
