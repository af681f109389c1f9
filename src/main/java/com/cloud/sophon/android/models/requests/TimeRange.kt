/*
 * Serializable start and end times, both required and kept as plain strings without format checks.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class TimeRange(
    val startTime: String,
    val endTime: String
)
