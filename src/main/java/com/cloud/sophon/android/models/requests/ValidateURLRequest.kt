/*
 * Serializable request body holding a list of URL strings, empty by default.
 */
package com.cloud.sophon.android.models.requests

@kotlinx.serialization.Serializable
data class ValidateURLRequest(
    val urls: List<String> = emptyList(),
)
