/*
 * Serializable result holding one Boolean flag, read from the JSON key enable_hint.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloudDownload(
    @SerialName("enable_hint")
    val enableHint: Boolean
)
