/*
 * Wraps the generated download-record queries so callers can store a download record, change its
 * status, progress, session URL, cover path or error, look it up by string id or user id, and
 * delete it. Each update method takes the record id first but passes it last, matching the
 * parameter order of the generated query, and each update also writes the caller's updated time.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries
import app.database.DownloadRecordEntity

/**
 * 下载记录数据访问对象 - 使用SQLDelight框架
 * 封装DownloadRecordEntity表的数据库操作
 */
class DownloadRecordDao(database: AppDatabase) {

    val queries: AppQueries = database.downloadRecordQueries

    /**
     * 插入下载记录
     *
     * @param downloadRecord 下载记录实体
     */
    fun insertDownloadRecord(downloadRecord: DownloadRecordEntity) {
        // Copies each field of the entity across by name; no row id is passed to the insert.
        queries.insertRecord(
            user_id = downloadRecord.user_id,
            status = downloadRecord.status,
            created_time = downloadRecord.created_time,
            updated_time = downloadRecord.updated_time,
            file_id = downloadRecord.file_id,
            download_status = downloadRecord.download_status,
            file_url = downloadRecord.file_url,
            file_cover_url = downloadRecord.file_cover_url,
            file_md5 = downloadRecord.file_md5,
            file_size = downloadRecord.file_size,
            file_name = downloadRecord.file_name,
            download_size = downloadRecord.download_size,
            download_expires = downloadRecord.download_expires,
            download_error_type = downloadRecord.download_error_type,
            download_error_message = downloadRecord.download_error_message,
            local_file_cover_path = downloadRecord.local_file_cover_path,
            local_file_path = downloadRecord.local_file_path,
            string_id = downloadRecord.string_id
        )
    }

    /**
     * 更新下载状态
     *
     * @param recordId 记录ID
     * @param downloadStatus 下载状态
     * @param updatedTime 更新时间
     */
    fun updateDownloadStatus(recordId: Long, downloadStatus: Long, updatedTime: Long) {
        queries.updateDownloadStatus(downloadStatus, updatedTime, recordId)
    }

    /**
     * Returns null when no row has this string id; SQLDelight's executeAsOneOrNull throws if more
     * than one row matches.
     */
    fun getDownloadRecordByStringId(stringId: String): DownloadRecordEntity? =
        queries.selectDownloadRecordByStringId(stringId).executeAsOneOrNull()

    /** A user's download records, most recently updated first. */
    fun getDownloadRecordsByUserId(userId: String): List<DownloadRecordEntity> = queries.selectRecordsByUserId(userId).executeAsList()

    fun updateSessionUrl(recordId: Long, fileUrl: String?, downloadExpires: Long, updatedTime: Long) =
        queries.updateSessionUrl(fileUrl, downloadExpires, updatedTime, recordId)

    fun updateLocalCoverPath(recordId: Long, localFileCoverPath: String?, updatedTime: Long) =
        queries.updateLocalCoverPath(localFileCoverPath, updatedTime, recordId)

    /**
     * Error type and message are nullable and are written together with the new status and updated
     * time in one query call.
     */
    fun updateDownloadStatusError(recordId: Long, downloadStatus: Long, errorType: Long?, errorMessage: String?, updatedTime: Long) =
        queries.updateDownloadStatusError(downloadStatus, errorType, errorMessage, updatedTime, recordId)

    /**
     * Stores downloadSize as given; no check against file_size is made here.
     */
    fun updateDownloadSize(recordId: Long, downloadSize: Long, updatedTime: Long) =
        queries.updateDownloadSize(downloadSize, updatedTime, recordId)

    fun deleteDownloadRecord(recordId: Long) = queries.deleteDownloadRecord(recordId)
}
