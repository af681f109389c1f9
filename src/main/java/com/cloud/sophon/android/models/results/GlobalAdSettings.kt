/*
 * Serializable holder of a single flag saying whether ads are enabled.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class GlobalAdSettings(
    val enabled: Boolean
) {
}
