/*
 * Wraps a BusinessConfig under the required serialized key businessConfig.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class BusinessConfigResult(
    val businessConfig: BusinessConfig
)
