/*
 * Holds a created share's fields for kotlinx serialization; each field falls back to an empty
 * string when missing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class ShareCreateResult(
    val content: String = "",
    val link: String = "",
    val message: String = "",
    val title: String = "",
    val shareId: String = "",
)
