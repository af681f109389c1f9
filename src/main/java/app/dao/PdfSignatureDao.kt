/*
 * Gives plain methods over the database's generated signature-record queries, and keeps no state
 * but the query object taken at construction. Each method runs one query at once and returns its
 * result. Rows are found by string id, by user and type, or by signature id and user, and are then
 * changed or deleted by their numeric row id.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.SignatureEntity

class PdfSignatureDao(database: AppDatabase) {

    val queries = database.pdfSignaturesEntityQueries

    /**
     * Binds every field by name, so a column added to the entity must also be added here and to
     * the query.
     */
    fun insert(entity: SignatureEntity) {
        queries.insertRecord(
            stringId = entity.stringId,
            userId = entity.userId,
            status = entity.status,
            createdTime = entity.createdTime,
            updatedTime = entity.updatedTime,
            localFilePath = entity.localFilePath,
            signatureId = entity.signatureId,
            signatureUrl = entity.signatureUrl,
            signatureMd5 = entity.signatureMd5,
            signatureSize = entity.signatureSize,
            signatureName = entity.signatureName,
            signatureRemarks = entity.signatureRemarks,
            errorType = entity.errorType,
            errorMessage = entity.errorMessage,
            signatureType = entity.signatureType
        )
    }

    fun findByStringId(stringId: String): SignatureEntity? {
        // executeAsOneOrNull gives null when no row matches and throws if more than one row
        // matches.
        return queries.findByStringId(stringId).executeAsOneOrNull()
    }

    fun findByUserId(type: Long, userId: String): List<SignatureEntity> {
        // The query takes userId first and the type second, the reverse of this method's parameters.
        // Returns an empty list when nothing matches.
        return queries.selectRecords(userId, type).executeAsList()
    }

    fun findBySignatureAndUser(
        signatureId: String,
        userId: String
    ): SignatureEntity? {
        // Null when this user has no row for the signature; more than one match throws, as above.
        return queries.selectOneRecord(signatureId, userId).executeAsOneOrNull()
    }

    fun deleteById(id: Long) {
        queries.deleteRecord(id)
    }

    fun updatePath(filePath: String, updatedTime: Long, rowId: Long) = queries.updatePath(filePath, updatedTime, rowId)

    /**
     * The status arrives as an Int and is widened to Long for the query, so 2 becomes 2L.
     */
    fun updateStatusAndTime(status: Int, updatedTime: Long, rowId: Long) = queries.updateStatusAndTime(status.toLong(), updatedTime, rowId)

    /**
     * Each of url, size, name and type is written together with the time, all matched by rowId.
     */
    fun updateSignature(url: String, size: Long, name: String, type: Long, updatedTime: Long, rowId: Long) =
        queries.updateSignature(url, size, name, type, updatedTime, rowId)
}
