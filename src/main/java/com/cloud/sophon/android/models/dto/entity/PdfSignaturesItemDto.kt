/*
 * Carries one PDF signature's id, type and local file path, built from a PdfSignaturesEntityItem
 * by the companion factory.
 */
package com.cloud.sophon.android.models.dto.entity

import app.entity.PdfSignaturesEntityItem
import com.cloud.sophon.android.models.enums.SignatureType

data class PdfSignaturesItemDto(
    val signatureId: String = "",
    val signatureType: SignatureType = SignatureType.OTHER,
    var localFilePath: String = "",
    var isLocalFileExists: Boolean = false,
) {

    companion object {

        fun fromPdfSignaturesEntityItem(entity: PdfSignaturesEntityItem): PdfSignaturesItemDto {
            // The stored signature_type code is turned into the SignatureType enum here.
            val signatureType = SignatureType.fromCode(entity.signature_type)
            val localFilePath = entity.local_file_path
            // The flag only checks that the path text is non-blank and never touches the file
            // system, so "" or "   " gives false.
            val isLocalFileExists = localFilePath.isNotBlank()
            return PdfSignaturesItemDto(
                signatureId = entity.signature_id,
                signatureType = signatureType,
                localFilePath = localFilePath,
                isLocalFileExists = isLocalFileExists
            )
        }
    }
}
