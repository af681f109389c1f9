/*
 * Carries the values for one record and writes them into a prepared Statement by position. An
 * instance is built with all 38 values up front and then passed wherever a (Statement) -> Unit is
 * expected. Calling it binds each value to parameter indices 0 through 37 in a fixed order. No _id
 * value is bound.
 */
package app.database

import app.db.schema.Statement

/**
 * The caller must supply every non-null Long and String field. The nullable ones, such as
 * taskScene, fileCoverPath and errorType, go straight to bindLong or bindString, so Statement
 * decides how a null is stored.
 */
class ObjectRecordInsertBinder(
    val stringId: String,
    val createdTime: Long,
    val updatedTime: Long,
    val status: Long,
    val taskScene: Long?,
    val userId: String,
    val filePath: String,
    val fileSize: Long,
    val fileCoverPath: String?,
    val fileName: String,
    val fileMd5: String,
    val fileId: String,
    val uploadStatus: Long,
    val fileUrl: String,
    val chunkIndex: Long,
    val bytesSent: Long,
    val errorType: Long?,
    val errorMessage: String?,
    val directoryParent: String?,
    val directoryPolicyId: String?,
    val objectCreateDate: String,
    val objectDate: String,
    val objectId: String,
    val objectName: String,
    val objectPath: String,
    val objectSize: Long?,
    val objectSourceEnabled: Long?,
    val objectThumb: Long?,
    val objectType: String,
    val policyFileType: String,
    val policyMaxSize: Long?,
    val policyName: String,
    val policyType: String,
    val uploadSettingChunkSize: Long?,
    val uploadSettingExpires: Long?,
    val uploadSettingSessionId: String,
    val fileCoverUrl: String?,
    val fileIsCopiedToInternal: Long,
) : (Statement) -> Unit {
    /**
     * Parameters are zero-based and positional, so the order of these calls must match the
     * placeholder order of the SQL this binder is paired with. Swapping two lines of the same type
     * would silently store each value in the other's column.
     */
    override fun invoke(statement: Statement) {
        statement.bindString(0, stringId)
        statement.bindLong(1, createdTime)
        statement.bindLong(2, updatedTime)
        statement.bindLong(3, status)
        statement.bindLong(4, taskScene)
        statement.bindString(5, userId)
        statement.bindString(6, filePath)
        statement.bindLong(7, fileSize)
        statement.bindString(8, fileCoverPath)
        statement.bindString(9, fileName)
        statement.bindString(10, fileMd5)
        statement.bindString(11, fileId)
        statement.bindLong(12, uploadStatus)
        statement.bindString(13, fileUrl)
        statement.bindLong(14, chunkIndex)
        statement.bindLong(15, bytesSent)
        statement.bindLong(16, errorType)
        statement.bindString(17, errorMessage)
        statement.bindString(18, directoryParent)
        statement.bindString(19, directoryPolicyId)
        statement.bindString(20, objectCreateDate)
        statement.bindString(21, objectDate)
        statement.bindString(22, objectId)
        statement.bindString(23, objectName)
        statement.bindString(24, objectPath)
        statement.bindLong(25, objectSize)
        statement.bindLong(26, objectSourceEnabled)
        statement.bindLong(27, objectThumb)
        statement.bindString(28, objectType)
        statement.bindString(29, policyFileType)
        statement.bindLong(30, policyMaxSize)
        statement.bindString(31, policyName)
        statement.bindString(32, policyType)
        statement.bindLong(33, uploadSettingChunkSize)
        statement.bindLong(34, uploadSettingExpires)
        statement.bindString(35, uploadSettingSessionId)
        statement.bindString(36, fileCoverUrl)
        // Index 37 is the last, so the paired statement needs 38 placeholders. Adding a field
        // means adding a bind at index 38 and a matching placeholder.
        statement.bindLong(37, fileIsCopiedToInternal)
    }
}
