/*
 * Binds a smaller set of 18 record values into a Statement at positions 0 through 17, for use
 * wherever a (Statement) -> Unit binder is taken.
 */
package app.database

import app.db.schema.Statement

class RecordInsertBinder(
    val stringId: String,
    val createdTime: Long,
    val updatedTime: Long,
    val status: Long,
    val userId: String,
    val taskScene: Long,
    val filePath: String,
    val fileCoverPath: String?,
    val fileName: String,
    val uploadStatus: Long,
    val fileMd5: String,
    val chunkIndex: Long,
    val bytesSent: Long,
    val errorType: Long?,
    val errorMessage: String?,
    val directoryParent: String?,
    val directoryPolicyId: String?,
    val objectName: String?,
) : (Statement) -> Unit {
    override fun invoke(statement: Statement) {
        statement.bindString(0, stringId)
        statement.bindLong(1, createdTime)
        statement.bindLong(2, updatedTime)
        statement.bindLong(3, status)
        // Here userId sits at index 4 and taskScene at 5, the reverse of ObjectRecordInsertBinder,
        // and taskScene is non-null. The two binders therefore cannot be swapped for the same
        // statement.
        statement.bindString(4, userId)
        statement.bindLong(5, taskScene)
        statement.bindString(6, filePath)
        statement.bindString(7, fileCoverPath)
        statement.bindString(8, fileName)
        statement.bindLong(9, uploadStatus)
        statement.bindString(10, fileMd5)
        statement.bindLong(11, chunkIndex)
        statement.bindLong(12, bytesSent)
        statement.bindLong(13, errorType)
        statement.bindString(14, errorMessage)
        statement.bindString(15, directoryParent)
        statement.bindString(16, directoryPolicyId)
        // objectName is the only object field bound here, and it is passed to bindString even when
        // null.
        statement.bindString(17, objectName)
    }
}
