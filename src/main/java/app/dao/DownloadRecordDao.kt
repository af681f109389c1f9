package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries
import app.database.DownloadRecordEntity

/**
 * 下载记录数据访问对象 - 使用SQLDelight框架
 * 封装DownloadRecordEntity表的数据库操作
 */
class DownloadRecordDao(database: AppDatabase) {

    /**
     * The SQLDelight query object is taken once and reused for every call.
     */
    private val queries: AppQueries = database.downloadRecordQueries

    /**
     * 插入下载记录
     *
     * @param downloadRecord 下载记录实体
     */
    fun insertDownloadRecord(downloadRecord: DownloadRecordEntity) {
        // Arguments are passed by name, so the mapping does not depend on parameter order. Every
        // listed column is taken directly from the entity.
        queries.insertRecord(
            user_id = downloadRecord.userId,
            status = downloadRecord.status,
            created_time = downloadRecord.createdTime,
            updated_time = downloadRecord.updatedTime,
            file_id = downloadRecord.fileId,
            download_status = downloadRecord.downloadStatus,
            file_url = downloadRecord.fileUrl,
            file_cover_url = downloadRecord.fileCoverUrl,
            file_md5 = downloadRecord.fileMd5,
            file_size = downloadRecord.fileSize,
            file_name = downloadRecord.fileName,
            download_size = downloadRecord.downloadSize,
            download_expires = downloadRecord.downloadExpires,
            download_error_type = downloadRecord.downloadErrorType,
            download_error_message = downloadRecord.downloadErrorMessage,
            local_file_cover_path = downloadRecord.localFileCoverPath,
            local_file_path = downloadRecord.localFilePath,
            string_id = downloadRecord.stringId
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
        // The generated query takes status and time first and the id last. This is the reverse of
        // this method's parameter order.
        queries.updateDownloadStatus(downloadStatus, updatedTime, recordId)
    }
}
