/*
 * Buffers analytics events in memory, writes them to a local table, and uploads stored rows to a
 * cloud endpoint, deleting them once the server reports success. Callers add events through
 * insert. Two background loops start on first access to the object and run every second: one
 * drains the in-memory list into the DAO, the other sends every stored row as one request. The
 * mutex guards only the in-memory list, while the flushing and uploading flags make an overlapping
 * call of either loop return at once rather than wait.
 */
package app.download

import android.util.Log
import app.api.CloudApiClient
import app.dao.OwnAnalyticsDao
import app.database2.DatabaseHolder
import app.entity.toEventRequest
import app.network.provideCloudApiClient
import app.entity.OwnAnalyticsEntity
import app.logging.AppLogger
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AnalyticsEventManager {

    private var flushing = false
    private var uploading = false
    val flushMutex = Mutex()
    val pendingEvents = mutableListOf<OwnAnalyticsEntity>()
    /**
     * Resolved on first use. If the holder has no DAO yet, the !! throws inside a loop's try block
     * and is reported, and because the lazy did not finish, the next cycle tries again.
     */
    private val eventDaoLazy = lazy<OwnAnalyticsDao> { DatabaseHolder.ownAnalyticsDao!! }
    /**
     * SupervisorJob keeps a failure in one loop from cancelling the other.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var flushJob: Job? = null
    private var uploadJob: Job? = null

    /** Queues [entity]; the next flush writes it to the database. */
    suspend fun insert(entity: OwnAnalyticsEntity) {
        // Held only while adding, so callers never wait on database writes.
        flushMutex.withLock { pendingEvents.add(entity) }
    }

    /**
     * The list is copied and cleared under the lock, so events inserted during the database writes
     * stay for the next cycle. If one insert throws, the error is reported, and the rest of that
     * copy, already removed from the list, is not written.
     */
    suspend fun flushEventsToDatabase() {
        if (flushing) {
            AppLogger.warn("Previous flushEventsToDatabase() is still running. Skipping this cycle.")
            return
        }

        flushing = true
        try {
            if (pendingEvents.isEmpty()) return

            val eventsToInsert = flushMutex.withLock {
                pendingEvents.toList().also { pendingEvents.clear() }
            }

            AppLogger.verbose("Flushing ${eventsToInsert.size} analytics events to database.")

            eventsToInsert.forEach { event ->
                eventDaoLazy.value.insertOwnAnalytics(
                    event.toRecord()
                )
            }
        } catch (e: Exception) {
            AppLogger.reportError("Error in flushEventsToDatabase()", e)
        } finally {
            // Reset in finally so a throw or early return never blocks later cycles.
            flushing = false
        }
    }

    /**
     * Repeats until the table is empty or a send fails. Each pass sends every row returned by
     * getOwnAnalytics.
     */
    suspend fun processPendingUploads() {
        if (uploading) {
            AppLogger.warn("Previous processPendingUploads() is still running. Skipping this cycle.")
            return
        }

        uploading = true
        try {
            while (true) {
                val events = eventDaoLazy.value.getOwnAnalytics()
                if (events.isEmpty()) {
                    AppLogger.verbose("No unsynced analytics events found. Stopping upload process.")
                    break
                }
                AppLogger.verbose("Found ${events.size} unsynced analytics events. Uploading...")

                // A null session, device or app version becomes an empty string in the request,
                // and rowId carries the database id.
                val mappedEvents = events.map { OwnAnalyticsEntity(
                    rowId = it.id,
                    stringId = it.stringId,
                    userId = it.userId,
                    status = it.status,
                    createdTime = it.createdTime,
                    updatedTime = it.updatedTime,
                    eventName = it.eventName,
                    eventParams = it.eventParams,
                    sessionId = it.sessionId ?: "",
                    deviceId = it.deviceId ?: "",
                    appVersion = it.appVersion ?: "",
                    syncStatus = it.syncStatus,
                    syncTime = it.syncTime,
                ) }

                val eventRequest = ArrayList(mappedEvents).toEventRequest()

                // Every exception becomes a failed BaseResult, so the code check below ends the
                // loop instead of the outer catch.
                val result = try {
                    provideCloudApiClient().trackEvent(eventRequest)
                } catch (e: UserNotLoggedInException) {
                    Log.e("Logger", "User not logged in exception", e)
                    BaseResult.userNotLoggedIn<Any>()
                } catch (e: IOException) {
                    Log.e("Logger", "Network error", e)
                    BaseResult.networkError<Any>()
                } catch (e: NoTransformationFoundException) {
                    Log.e("Logger", "No transformation found exception", e)
                    BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
                } catch (e: Exception) {
                    Log.e("Logger", "Unexpected error", e)
                    BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
                }

                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    // Only the ids that were sent are deleted, so rows stored during the request
                    // survive for the next pass.
                    val eventIds = ArrayList(events.map { it.id })
                    eventDaoLazy.value.deleteOwnAnalytics(eventIds)
                    AppLogger.verbose("Successfully uploaded and deleted ${eventIds.size} analytics events.")
                } else {
                    // Failed rows stay in the table. For example, three rows that hit a network
                    // error are read and sent again about one second later.
                    AppLogger.error("Upload failed, stopping further uploads: $result")
                    break
                }
            }
        } catch (e: Exception) {
            AppLogger.reportError("Error in processPendingUploads()", e)
        } finally {
            uploading = false
        }
    }

    /**
     * Both jobs are still null when the object is first accessed, so both loops always start here.
     * Each loop waits one second before every call.
     */
    init {

        if (flushJob == null || flushJob?.isCompleted == true || flushJob?.isCancelled == true) {
            flushJob = scope.launch {
                while (isActive) {
                    delay(1000)
                    flushEventsToDatabase()
                }
            }
        }
        if (uploadJob == null || uploadJob?.isCompleted == true || uploadJob?.isCancelled == true) {
            uploadJob = scope.launch {
                while (isActive) {
                    delay(1000)
                    processPendingUploads()
                }
            }
        }
    }
}
