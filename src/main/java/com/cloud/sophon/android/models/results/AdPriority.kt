/*
 * Kotlinx serialization model pairing a type string with an id string.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class AdPriority(
    val type: String,
    val id: String,
)
