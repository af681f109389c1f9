package app.dao

import app.callbacks2.AppDatabase
import app.database.SignatureEntity

class PdfSignatureDao(database: AppDatabase) {

    val queries = database.pdfSignaturesEntityQueries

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

    /**
     * Null when no row has this stringId; executeAsOneOrNull throws if more than one row matches.
     */
    fun findByStringId(stringId: String): Any? {
        return queries.findByStringId(stringId).executeAsOneOrNull()
    }

    fun findByUserId(status: Long, userId: String): List<*> {
        // The query takes userId first and status second, the reverse of this method's parameters.
        // Returns an empty list when nothing matches.
        return queries.selectRecords(userId, status).executeAsList()
    }

    fun findBySignatureAndUser(
        signatureId: String,
        userId: String
    ): Any? {
        // Null when this signature has no row for this user.
        return queries.selectOneRecord(signatureId, userId).executeAsOneOrNull()
    }

    fun deleteById(id: Long) {
        queries.deleteRecord(id)
    }
}
