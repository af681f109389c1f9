/*
 * Holds signature IDs and a signature type, and builds a delete request that sends the IDs as
 * fileIds and takes its scene from the type's server signature type.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.PdfSignatureDeleteRequest

data class PdfSignatureDeleteRequestDto(val signatureIdList: List<String>,val type: SignatureType) {
    fun toPdfSignatureDeleteRequest() : PdfSignatureDeleteRequest{
        return PdfSignatureDeleteRequest(
            fileIds = signatureIdList,
            scene = type.toServerSignatureType().scene
        )
    }
}
