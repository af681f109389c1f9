/*
 * Holds one signature row: ids, owning user, status, timestamps, optional file and upload details,
 * error fields and a type code.
 */
package app.database

data class SignatureEntity(val rowId: Long, val stringId: String, val userId: String, val status: Long, val createdTime: Long, val updatedTime: Long, val localFilePath: String?, val signatureId: String, val signatureUrl: String?, val signatureMd5: String?, val signatureSize: Long?, val signatureName: String?, val signatureRemarks: String?, val errorType: Long?, val errorMessage: String?, val signatureType: Long,)
