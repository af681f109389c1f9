/*
 * Holds one analytics event as a name, string parameters and a session id.
 */
package com.cloud.sophon.android.models.dto.parameter

data class OwnAnalyticsLogEventDto(
    val eventName: String,
    val parameters: Map<String, String>,
    val sessionId: String = ""
)
