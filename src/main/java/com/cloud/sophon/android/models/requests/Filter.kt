/*
 * Serializable filter that pairs a TimeRange with an integer file type, both required.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val timeRange: TimeRange,
    val fileType: Int,
)
