/*
 * Converts a batch of stored analytics rows into one upload request, with one event per row in
 * list order.
 */
package app.entity

import com.cloud.sophon.android.models.requests.OwnAnalyticsLogEventRequest

import kotlinx.datetime.Instant

fun ArrayList<OwnAnalyticsEntity>.toEventRequest(): OwnAnalyticsLogEventRequest {
    // An empty list yields the request's default-constructed form.
    if (isEmpty()) return OwnAnalyticsLogEventRequest()
    val events = ArrayList<OwnAnalyticsLogEventRequest.Event>(size)
    for (source in this) {
        // createdTime is in epoch milliseconds and becomes an ISO-8601 string, so 0 gives
        // 1970-01-01T00:00:00Z. If the conversion throws, occurredAt is sent as "".
        val createdTimeIso = try {
            Instant.fromEpochMilliseconds(source.createdTime).toString()
        } catch (e: Exception) {
            ""
        }
        val name = source.eventName
        val version = source.appVersion
        val params = source.eventParams
        // The row's sessionId, deviceId and userId are not sent.
        val event = OwnAnalyticsLogEventRequest.Event(
            eventType = "event",
            actionType = name,
            appVersion = version,
            occurredAt = createdTimeIso,
            extraInfo = params,
        )
        events.add(event)
    }
    return OwnAnalyticsLogEventRequest(events = events)
}
