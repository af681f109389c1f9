package app.entity

import app.database.SignatureEntity
import app.datetime.parseDateTime

import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.results.PdfSignatureListResult

import java.util.UUID

import kotlinx.datetime.Instant

/**
 * Builds an item that has not been stored yet, with rowId -1 and a fresh dash-less UUID. userId,
 * the local path, MD5 and remarks start empty.
 */
fun newSignatureEntity(
    signatureType: SignatureType,
    signature: PdfSignatureListResult.Image
): PdfSignaturesEntityItem {
    return PdfSignaturesEntityItem(
        rowId = -1,
        stringId = UUID.randomUUID().toString().replace("-", ""),
        userId = "",
        status = 0,
        createdTime = try {
            // uploadAt is parsed to epoch milliseconds. If parsing fails, createdTime is 0 rather
            // than the whole mapping failing.
            Instant.parseDateTime(signature.uploadAt).toEpochMilliseconds()
        } catch (e: Exception) {
            0
        },
        updatedTime = 0,
        signatureId = signature.fileId,
        signatureType = signatureType.code,
        signatureUrl = signature.url,
        signatureSize = signature.fileSize.toLongOrNull() ?: 0,
        signatureName = signature.fileName,
        localFilePath = "",
        signatureMd5 = "",
        signatureRemarks = "",
        errorType = 0,
        errorMessage = "",
    )
}

/**
 * Nullable columns collapse to "" or 0, so the item cannot tell a null column from an empty one.
 */
fun fromSignatureEntity(entity: SignatureEntity) =
    PdfSignaturesEntityItem(
        rowId = entity.rowId,
        stringId = entity.stringId,
        userId = entity.userId,
        status = entity.status,
        createdTime = entity.createdTime,
        updatedTime = entity.updatedTime,
        signatureId = entity.signatureId,
        signatureType = entity.signatureType,
        signatureUrl = entity.signatureUrl ?: "",
        signatureSize = entity.signatureSize ?: 0,
        signatureName = entity.signatureName ?: "",
        localFilePath = entity.localFilePath ?: "",
        signatureMd5 = entity.signatureMd5 ?: "",
        signatureRemarks = entity.signatureRemarks ?: "",
        errorType = entity.errorType ?: 0,
        errorMessage = entity.errorMessage ?: "",
    )
