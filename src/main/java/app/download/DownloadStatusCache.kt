/*
 * Keeps an in-memory map, keyed by file id, of the current user's download records with COMPLETED
 * status. loadStatuses reloads it from the database when the map is empty, on the first call, or
 * while forceRefresh is set. clear empties it and sets firstLoad again, so the next load reads
 * afresh.
 */
package app.download

import app.database2.DatabaseHolder
import app.database.DownloadRecordEntity
import com.cloud.sophon.android.models.enums.DownloadStatus

object DownloadStatusCache {
    private val statusByKey = mutableMapOf<String, DownloadRecordEntity>()
    var forceRefresh = true
    var firstLoad = true
    private val downloadServiceLazy = lazy { DatabaseHolder.downloadRecordDao!! }


    suspend fun loadStatuses(): Map<String, DownloadRecordEntity> {
        if (statusByKey.isEmpty() || firstLoad || forceRefresh) {
            firstLoad = false // only the first call counts as the first load
            refreshDownloadStatuses()
        }
        return statusByKey
    }


    suspend fun refreshDownloadStatuses() {
        // Without a signed-in user, the map keeps its previous contents.
        val userId = UserRepository.currentUser?.userId ?: return
        downloadServiceLazy.value.queries.selectByUserIdAndStatus(
            userId,
            DownloadStatus.COMPLETED.code
        ).executeAsList().associateBy { downloadRecordEntity ->
            downloadRecordEntity.file_id
        }
            .let { map ->
                statusByKey.clear()
                statusByKey.putAll(map)
            }
    }

    /** On log-out: the statuses of the last user are dropped. */
    fun clear() {
        statusByKey.clear()
        firstLoad = true
    }
}
