/*
 * Decodes one url string from JSON, and a missing key falls back to the default.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class DownloadSessionCreateResult(
    val url: String = "",
)
