/*
 * Serializable pair of strings with no defaults, so decoding fails if Icon or url1 is missing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class Thumbs(
    val Icon: String,
    val url1: String
)
