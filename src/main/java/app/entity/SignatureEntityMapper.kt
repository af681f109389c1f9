/*
 * Builds PdfSignaturesEntityItem values from two sources: a signature image in a
 * PdfSignatureListResult, and a stored SignatureEntity row. The first path creates a fresh item
 * with a new id and blank local fields. The second copies the stored columns and replaces nulls
 * with "" or 0.
 */
package app.entity

import app.database.SignatureEntity

import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.results.PdfSignatureListResult

import java.util.UUID

import kotlinx.datetime.Instant

fun newSignatureEntity(
    signatureType: SignatureType,
    signature: PdfSignatureListResult.Image
): PdfSignaturesEntityItem {
    // _id -1 and the empty user_id, local path, md5 and remarks are fixed values. string_id is a
    // new hyphen-free UUID, so two calls for the same image give two distinct items.
    return PdfSignaturesEntityItem(
        _id = -1,
        string_id = UUID.randomUUID().toString().replace("-", ""),
        user_id = "",
        status = 0,
        created_time = try {
            // uploadAt is parsed as an ISO-8601 instant. Text that does not parse gives
            // created_time 0 instead of an exception. Likewise, non-numeric fileSize text gives
            // signature_size 0.
            Instant.parse(signature.uploadAt).toEpochMilliseconds()
        } catch (e: Exception) {
            0
        },
        updated_time = 0,
        signature_id = signature.fileId,
        signature_type = signatureType.code,
        signature_url = signature.url,
        signature_size = signature.fileSize.toLongOrNull() ?: 0,
        signature_name = signature.fileName,
        local_file_path = "",
        signature_md5 = "",
        signature_remarks = "",
        error_type = 0,
        error_message = "",
    )
}

/**
 * Nullable columns become "" or 0, so the item cannot tell a missing value from an empty one.
 */
fun fromSignatureEntity(entity: SignatureEntity) =
    PdfSignaturesEntityItem(
        _id = entity.rowId,
        string_id = entity.stringId,
        user_id = entity.userId,
        status = entity.status,
        created_time = entity.createdTime,
        updated_time = entity.updatedTime,
        signature_id = entity.signatureId,
        signature_type = entity.signatureType,
        signature_url = entity.signatureUrl ?: "",
        signature_size = entity.signatureSize ?: 0,
        signature_name = entity.signatureName ?: "",
        local_file_path = entity.localFilePath ?: "",
        signature_md5 = entity.signatureMd5 ?: "",
        signature_remarks = entity.signatureRemarks ?: "",
        error_type = entity.errorType ?: 0,
        error_message = entity.errorMessage ?: "",
    )
