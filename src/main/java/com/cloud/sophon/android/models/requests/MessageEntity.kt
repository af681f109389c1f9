/*
 * Serializable message content and its type, each null when missing from decoded input.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class MessageEntity(
    val contentType: String? = null,
    val content: String? = null
)
