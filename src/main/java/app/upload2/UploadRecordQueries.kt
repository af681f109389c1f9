/*
 * Runs hand-written SQL for upload records and their chunks through the DAOs' driver. Reads select
 * the columns in UPLOAD_RECORD_COLUMNS and map each row by position with toUploadRecord. The
 * column list, the mapper and the insert's binds therefore have to stay in the same order. Inserts
 * leave _id to the database, so a new record is found again with getUploadRecordByStringId.
 */
package app.upload2

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.dao.UploadChunkDao
import app.dao.UploadRecordDao
import app.database.UploadChunkRecord
import app.database.driver
import app.entity.UploadChunkRecordEntityItem
import app.entity.UploadRecordEntityItem

/*
 * The upload queue's reads and writes of UploadRecordEntity and UploadChunkRecordEntity that the DAOs
 * (app.dao.UploadRecordDao, UploadChunkDao) don't hold: UploadManager and UploadTask call them as DAO
 * members. The SQL takes its values as parameters and runs on the DAOs' own queries' driver.
 */

private const val UPLOAD_RECORD_COLUMNS = "_id, string_id, user_id, status, created_time, updated_time, task_scene, " +
    "file_path, file_cover_path, upload_status, file_id, file_url, file_cover_url, file_md5, file_size, file_name, " +
    "success_chunk_index, success_bytes_sent_total, error_type, error_message, directory_parent, directory_policy_id, " +
    "object_create_date, object_date, object_id, object_name, object_path, object_size, object_source_enabled, " +
    "object_thumb, object_type, policy_file_type, policy_max_size, policy_name, policy_type, " +
    "upload_setting_chunk_size, upload_setting_expires, upload_setting_session_id"

/** A row read in the order of UPLOAD_RECORD_COLUMNS. */
private fun toUploadRecord(c: SqlCursor): UploadRecordEntityItem = UploadRecordEntityItem().apply {
    // Indexes follow UPLOAD_RECORD_COLUMNS, and a NULL in a numeric column is read as 0.
    rowId = c.getLong(0) ?: 0
    stringId = c.getString(1)
    userId = c.getString(2)
    status = c.getLong(3) ?: 0
    createdTime = c.getLong(4) ?: 0
    updatedTime = c.getLong(5) ?: 0
    // taskScene alone has no fallback, so a NULL task_scene is read as null rather than 0.
    taskScene = c.getLong(6)
    filePath = c.getString(7)
    fileCoverPath = c.getString(8)
    uploadStatus = c.getLong(9) ?: 0
    fileId = c.getString(10)
    fileUrl = c.getString(11)
    fileCoverUrl = c.getString(12)
    fileMd5 = c.getString(13)
    fileSize = c.getLong(14) ?: 0
    fileName = c.getString(15)
    successChunkIndex = c.getLong(16) ?: 0
    successBytesSentTotal = c.getLong(17) ?: 0
    errorType = c.getLong(18) ?: 0
    errorMessage = c.getString(19)
    directoryParent = c.getString(20)
    directoryPolicyId = c.getString(21)
    objectCreateDate = c.getString(22)
    objectDate = c.getString(23)
    objectId = c.getString(24)
    objectName = c.getString(25)
    objectPath = c.getString(26)
    objectSize = c.getLong(27) ?: 0
    objectSourceEnabled = c.getLong(28) ?: 0
    objectThumb = c.getLong(29) ?: 0
    objectType = c.getString(30)
    policyFileType = c.getString(31)
    policyMaxSize = c.getLong(32) ?: 0
    policyName = c.getString(33)
    policyType = c.getString(34)
    uploadSettingChunkSize = c.getLong(35) ?: 0
    uploadSettingExpires = c.getLong(36) ?: 0
    // Index 37 is the last of the 38 selected columns; file_is_copied_to_internal is not selected
    // and not read.
    uploadSettingSessionId = c.getString(37)
}

/** Every row the cursor holds, mapped. */
private fun <T> readAll(c: SqlCursor, map: (SqlCursor) -> T): QueryResult<List<T>> {
    val rows = ArrayList<T>()
    // next() advances the cursor and reports whether a row is there. map reads the current row, so
    // it must not move the cursor itself.
    while (c.next().value) rows.add(map(c))
    // A query with no rows gives an empty list, never null.
    return QueryResult.Value(rows)
}

/** Stores a new upload record; the database assigns its row id (read it back by string id). */
fun UploadRecordDao.insertUploadRecord(record: UploadRecordEntityItem) {
    // The column list is UPLOAD_RECORD_COLUMNS without _id plus file_is_copied_to_internal: 37 + 1
    // = 38 columns. These match the 38 placeholders and the parameter count passed to execute.
    queries.driver.execute(
        null,
        "INSERT INTO UploadRecordEntity(${UPLOAD_RECORD_COLUMNS.removePrefix("_id, ")}, file_is_copied_to_internal) " +
            "VALUES (" + List(38) { "?" }.joinToString(", ") + ")",
        38,
    ) {
        // Bind indexes are one lower than the read indexes because _id is not bound; for example,
        // stringId is read at 1 but bound at 0. A null stringId, userId, filePath or fileName is
        // stored as an empty string, and a null taskScene as 0.
        bindString(0, record.stringId ?: "")
        bindString(1, record.userId ?: "")
        bindLong(2, record.status)
        bindLong(3, record.createdTime)
        bindLong(4, record.updatedTime)
        bindLong(5, record.taskScene ?: 0)
        bindString(6, record.filePath ?: "")
        bindString(7, record.fileCoverPath)
        bindLong(8, record.uploadStatus)
        bindString(9, record.fileId)
        bindString(10, record.fileUrl)
        bindString(11, record.fileCoverUrl)
        bindString(12, record.fileMd5)
        bindLong(13, record.fileSize)
        bindString(14, record.fileName ?: "")
        bindLong(15, record.successChunkIndex)
        bindLong(16, record.successBytesSentTotal)
        bindLong(17, record.errorType)
        bindString(18, record.errorMessage)
        bindString(19, record.directoryParent)
        bindString(20, record.directoryPolicyId)
        bindString(21, record.objectCreateDate)
        bindString(22, record.objectDate)
        bindString(23, record.objectId)
        bindString(24, record.objectName)
        bindString(25, record.objectPath)
        bindLong(26, record.objectSize)
        bindLong(27, record.objectSourceEnabled)
        bindLong(28, record.objectThumb)
        bindString(29, record.objectType)
        bindString(30, record.policyFileType)
        bindLong(31, record.policyMaxSize)
        bindString(32, record.policyName)
        bindString(33, record.policyType)
        bindLong(34, record.uploadSettingChunkSize)
        bindLong(35, record.uploadSettingExpires)
        bindString(36, record.uploadSettingSessionId)
        // Every record stored by this insert gets file_is_copied_to_internal = 0.
        bindLong(37, 0L)
    }
}

/**
 * Returns the first record with that string id, or null when there is none; LIMIT 1 keeps a single
 * row even if ids repeat.
 */
fun UploadRecordDao.getUploadRecordByStringId(stringId: String): UploadRecordEntityItem? =
    queries.driver.executeQuery(
        null,
        "SELECT $UPLOAD_RECORD_COLUMNS FROM UploadRecordEntity WHERE string_id = ? LIMIT 1",
        { c -> readAll(c, ::toUploadRecord) },
        1,
    ) { bindString(0, stringId) }.value.firstOrNull()

/** A user's upload records, oldest first. */
fun UploadRecordDao.getUploadRecordsByUserId(userId: String): List<UploadRecordEntityItem> =
    queries.driver.executeQuery(
        null,
        "SELECT $UPLOAD_RECORD_COLUMNS FROM UploadRecordEntity WHERE user_id = ? ORDER BY created_time ASC, _id ASC",
        { c -> readAll(c, ::toUploadRecord) },
        1,
    ) { bindString(0, userId) }.value

/**
 * Sets only the upload status, the error fields and the updated time of the row whose _id is id.
 * Other columns keep their values, and an id with no row changes nothing.
 */
fun UploadRecordDao.updateUploadError(id: Long, uploadStatus: Long, errorType: Long, errorMessage: String, updatedTime: Long) {
    queries.driver.execute(
        null,
        "UPDATE UploadRecordEntity SET upload_status = ?, error_type = ?, error_message = ?, updated_time = ? WHERE _id = ?",
        5,
    ) {
        // Binds follow the placeholders in order, with id last for the WHERE clause.
        bindLong(0, uploadStatus)
        bindLong(1, errorType)
        bindString(2, errorMessage)
        bindLong(3, updatedTime)
        bindLong(4, id)
    }
}

/**
 * This statement names only UploadRecordEntity; the record's chunk rows are removed by
 * deleteChunksByUploadRecordId with the same id.
 */
fun UploadRecordDao.deleteUploadRecord(id: Long) {
    queries.driver.execute(null, "DELETE FROM UploadRecordEntity WHERE _id = ?", 1) { bindLong(0, id) }
}

/** The chunks of an upload record, in chunk order (the given selectUploadChunksByUploadRecordId). */
@Suppress("UNCHECKED_CAST")
fun UploadChunkDao.findChunksByUploadRecordId(uploadRecordId: Long): List<UploadChunkRecord> =
    queries.selectRecords(uploadRecordId).executeAsList() as List<UploadChunkRecord>

/**
 * Removes every chunk row of one record; when there are none, nothing changes.
 */
fun UploadChunkDao.deleteChunksByUploadRecordId(uploadRecordId: Long) {
    queries.driver.execute(null, "DELETE FROM UploadChunkRecordEntity WHERE upload_record_id = ?", 1) {
        bindLong(0, uploadRecordId)
    }
}

/** Stores one new chunk row; its _id is assigned by the database. */
fun UploadChunkDao.saveChunks(chunk: UploadChunkRecordEntityItem) {
    // Sixteen columns, sixteen placeholders and sixteen binds, all in the same order; _id is left
    // to the database.
    queries.driver.execute(
        null,
        "INSERT INTO UploadChunkRecordEntity(string_id, user_id, status, created_time, updated_time, upload_record_id, " +
            "chunk_index, chunk_start, chunk_end, chunk_size, chunk_content_length, upload_retry_count, upload_error_type, " +
            "upload_error_message, upload_status, bytes_sent_total) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        16,
    ) {
        // Each bind index is the column's position in the list above, counting from 0; for
        // example, chunk_index is the seventh column and binds at 6.
        bindString(0, chunk.string_id)
        bindString(1, chunk.user_id)
        bindLong(2, chunk.status)
        bindLong(3, chunk.created_time)
        bindLong(4, chunk.updated_time)
        bindLong(5, chunk.upload_record_id)
        bindLong(6, chunk.chunk_index)
        bindLong(7, chunk.chunk_start)
        bindLong(8, chunk.chunk_end)
        bindLong(9, chunk.chunk_size)
        bindLong(10, chunk.chunk_content_length)
        bindLong(11, chunk.upload_retry_count)
        bindLong(12, chunk.upload_error_type)
        bindString(13, chunk.upload_error_message)
        bindLong(14, chunk.upload_status)
        bindLong(15, chunk.bytes_sent_total)
    }
}
