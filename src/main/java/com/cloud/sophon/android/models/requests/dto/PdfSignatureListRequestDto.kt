/*
 * Holds a signature type and a request method type, and builds a list request from the signature
 * type alone.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.PdfSignatureListRequest

data class PdfSignatureListRequestDto(val type: SignatureType, val requestMethodType: RequestMethodType) {
    fun toPdfSignatureListRequest() : PdfSignatureListRequest {
        // The whole server signature type is passed on here, while the delete request takes only
        // its scene.
        return PdfSignatureListRequest(serverSignatureType = type.toServerSignatureType())
    }
}
