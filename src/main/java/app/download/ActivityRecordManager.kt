/*
 * Keeps a counter per record key and user in the ad config store. Each call logs the request, and
 * save and delete first read the current record through getActivityRecord. An empty type in that
 * result means no stored row: save then inserts instead of incrementing, and delete writes
 * nothing.
 */
package app.download

import app.dao.AdConfigStore
import app.database2.DatabaseHolder
import cloudsync.logging.RequestLogger
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
import com.cloud.sophon.android.models.results.ActivityRecordResult

object ActivityRecordManager {
    /**
     * Resolved on first use rather than when the object is created; if
     * DatabaseHolder.adConfigStore is still null then, the !! throws on that access.
     */
    private val daoLazy = lazy<AdConfigStore> { DatabaseHolder.adConfigStore!! }


    // Resets the count of an existing record to zero.
    suspend fun deleteActivityRecord(request: ActivityRecordRequest) {
        RequestLogger.info("ActivityRecordManager: deleteActivityRecord($request)")
        val activityRecord = getActivityRecord(request)
        if (activityRecord.type.length > 0) {
            daoLazy.value.deleteDialogStatEntity(
                key =request.type.type,
                userId = request.userId,
                updatedAt = request.time
            )
        }
    }

    suspend fun getActivityRecord(request: ActivityRecordRequest): ActivityRecordResult {
        RequestLogger.info("ActivityRecordManager: getActivityRecord($request)")
        // The lookup key is request.type.type paired with the user id, the same pair every write
        // below uses.
        val result = daoLazy.value.getAddDialogByKey(request.type.type,request.userId)
        return ActivityRecordResult.fromActivityRecordEntity(result)
    }

    suspend fun saveActivityRecord(request: ActivityRecordRequest) {
        RequestLogger.info("ActivityRecordManager: saveActivityRecord($request)")
        val activityRecord = getActivityRecord(request)
        // Example: the first save for a key and user sees an empty type and inserts, and the next
        // save for that pair increments.
        val inserted = activityRecord.type.isNotEmpty()
        if (!inserted) {
            daoLazy.value.insertDialogStatEntity(request.type.type,request.time, request.userId)
        } else {
            daoLazy.value.incrementDialogCount(
                key =request.type.type,
                userId = request.userId,
                updatedAt = request.time
            )
        }
    }
}
