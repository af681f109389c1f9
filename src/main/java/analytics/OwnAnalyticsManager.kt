/*
 * Records analytics events locally. logEvent builds a DTO from the event name and parameters,
 * turns it into an OwnAnalyticsEntity row marked unsynced, and hands that row to
 * AnalyticsEventManager.insert inside a coroutine launched on AnalyticsEventManager.scope.
 */
package analytics

import android.content.Context

import app.download.AnalyticsEventManager
import app.download.DeviceInfoHolder
import app.download.UserRepository
import app.entity.OwnAnalyticsEntity
import app.logging.AppLogger

import com.cloud.sophon.android.models.dto.parameter.OwnAnalyticsLogEventDto
import com.cloud.sophon.android.models.enums.OwnAnalyticsSyncStatus

import java.util.UUID

import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class OwnAnalyticsManager : AnalyticsSink {
    override fun logEvent(eventName: String, parameters: Map<String, String>) {
        val analytics = OwnAnalyticsLogEventDto(eventName = eventName, parameters = parameters)
        AppLogger.v("OwnAnalyticsManager -> logEvent: $analytics")
        // The time is read once, so createdTime and updatedTime are exactly equal on a new row.
        val now = System.currentTimeMillis()
        val deviceInfo = DeviceInfoHolder.deviceInfo
        // stringId is a random UUID with its hyphens removed, which leaves 32 hex characters.
        // userId, deviceId and appVersion fall back to "" when there is no user or no device info.
        // Parameters are stored as a JSON object string, so mapOf("a" to "1") becomes {"a":"1"}.
        val entity = OwnAnalyticsEntity(
            rowId = -1L,
            stringId = UUID.randomUUID().toString().replace("-", ""),
            userId = UserRepository.currentUser?.userId ?: "",
            status = 0L,
            createdTime = now,
            updatedTime = now,
            eventName = analytics.eventName,
            eventParams = Json.encodeToString(analytics.parameters),
            sessionId = analytics.sessionId,
            deviceId = deviceInfo?.deviceId ?: "",
            appVersion = deviceInfo?.appVersion ?: "",
            syncStatus = OwnAnalyticsSyncStatus.UNSYNCED.code,
            syncTime = 0L,
        )
        // launch returns at once, so logEvent does not wait for the insert, and an insert failure
        // is not thrown to its caller.
        AnalyticsEventManager.scope.launch {
            AnalyticsEventManager.insert(entity)
        }
    }

    override fun init(context: Context) {
    }

}
