/*
 * Pairs a signature type with a file path and builds an upload request from them.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.PdfSignatureUploadRequest

data class PdfSignatureUploadRequestDto(val type: SignatureType, val filePath: String){
    fun toPdfSignatureUploadRequest() : PdfSignatureUploadRequest{
        // The path is passed as given, and the type is converted to its server form.
        return PdfSignatureUploadRequest(
            serverSignatureType = type.toServerSignatureType(),
            filePath = filePath
        )
    }
}
