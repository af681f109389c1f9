/*
 * Serializable request body naming a config namespace; it defaults to "preset".
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class BusinessConfigNetRequest(
    val namespace: String = "preset"
)
