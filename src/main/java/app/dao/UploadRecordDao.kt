/*
 * Changes single upload-record rows found by _id through the generated queries, one group of
 * columns per method. Every method also writes the updated time it is given, so each change stamps
 * the row.
 */
package app.dao

import app.callbacks2.AppDatabase

class UploadRecordDao(database: AppDatabase) {
    val queries = database.uploadRecordEntityQueries


    // 更新文件信息
    fun updateFileInfo(id: Long, updatedTime: Long, fileId: String, fileCoverUrl: String?) {
        // fileCoverUrl may be null and is written as given, while fileId must not be null.
        queries.updateFileInfo(
            updated_time = updatedTime,
            file_id = fileId,
            file_cover_url = fileCoverUrl,
            _id = id
        )
    }

    // 更新 MD5
    fun updateFileMd5(id: Long, updatedTime: Long, fileMd5: String) {
        queries.updateFileMd5(
            updated_time = updatedTime,
            file_md5 = fileMd5,
            _id = id
        )
    }

    // 更新上传状态
    fun updateUploadStatus(id: Long, uploadStatus: Long, updatedTime: Long) {
        queries.updateUploadStatus(
            updated_time = updatedTime,
            upload_status = uploadStatus,
            _id = id
        )
    }

    // 更新分块进度（成功分块数 + 总上传字节数）
    fun updateChunkProgress(id: Long, successChunkIndex: Long, successBytesSentTotal: Long, updatedTime: Long) {
        // Both figures go into one statement, so a reader never sees one of them changed without
        // the other.
        queries.updateChunkProgress(
            success_chunk_index = successChunkIndex,
            success_bytes_sent_total = successBytesSentTotal,
            updated_time = updatedTime,
            _id = id
        )
    }

    fun updateUploadSettings(id: Long, uploadSettingChunkSize: Long, uploadSettingExpires: Long, updatedTime: Long, uploadSettingSessionId: String) {
        // The parameter order differs from the query's, but named arguments bind each value to its
        // own column.
        queries.updateUploadSettings(
            upload_setting_chunk_size = uploadSettingChunkSize,
            upload_setting_expires = uploadSettingExpires,
            upload_setting_session_id = uploadSettingSessionId,
            updated_time = updatedTime,
            _id = id,
        )
    }
}
