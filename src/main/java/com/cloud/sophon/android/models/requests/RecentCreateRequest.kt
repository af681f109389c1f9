/*
 * Serializable request body carrying a single file ID string.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class RecentCreateRequest (
    val fileId: String=""
)
