/*
 * Serializable bot record: decoding fails without id or conversationId, while name and type
 * default to null.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type property maps to the capitalized JSON key "Type".
 */
@Serializable
data class BotInfoResult(
    val id: String,
    val name: String? = null,
    @SerialName("Type")
    val type: String? = null,
    val conversationId: String
)
