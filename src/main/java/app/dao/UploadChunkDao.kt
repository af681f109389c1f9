/*
 * Reads and updates the chunk rows of an upload record through the generated chunk queries, one
 * query per call.
 */
package app.dao

import app.callbacks2.AppDatabase

class UploadChunkDao(database: AppDatabase) {
    val queries = database.uploadChunkRecordEntityQueries

    /**
     * Rows come back as List<*>, so callers must cast each element.
     */
    fun findChunks(uploadRecordId: Long): List<*> {
        return queries.selectRecords(uploadRecordId).executeAsList()
    }

    // 更新 chunk 上传状态
    fun updateChunkStatus(id: Long, uploadStatus: Long, updatedTime: Long) {
        queries.updateChunkStatus(
            upload_status = uploadStatus,
            updated_time = updatedTime,
            _id = id
        )
    }
}
