/*
 * Serializable request body that batches analytics events, each Event holding string fields plus
 * one integer content type.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class OwnAnalyticsLogEventRequest(
    val events: List<Event> = listOf()
) {
    /**
     * Every field has a default, so an Event can be built from only the fields a given action
     * needs.
     */
    @Serializable
    data class Event(
        val screenName: String = "",
        val eventType: String = "",
        val actionType: String = "",
        val appVersion: String = "",
        val occurredAt: String = "",
        val contentId: String = "",
        val contentType: Int = 0,
        val duration: String = "",
        val buttonId: String = "",
        val clickPosition: String = "",
        val extraInfo: String = ""
    )
}
