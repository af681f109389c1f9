/*
 * Serializable ad position holding a name, an enabled flag and its platforms.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class AdPosition(
    val name: String,
    val enabled: Boolean,
    val platforms: Platforms
)
