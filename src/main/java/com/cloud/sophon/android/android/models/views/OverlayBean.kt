/*
 * Describes an overlay image by its local file path and OverlayType, with the overlay menu hidden
 * by default. The companion factory turns a stored PDF signature entry into one of these.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.SignatureType

data class OverlayBean(
    val overlayPath: String,
    val overlayType: OverlayType = OverlayType.SIGN,
    val isShowOverlayMenu: Boolean = false,
){
    companion object {
        /**
         * Only HANDWRITTEN maps to SIGN, and every other SignatureType becomes SEAL.
         * isShowOverlayMenu keeps its false default.
         */
        fun fromPdfSignaturesItemDto(entity: PdfSignaturesItemDto): OverlayBean {
            return OverlayBean(
                overlayPath = entity.localFilePath,
                overlayType = when (entity.signatureType) {
                    SignatureType.HANDWRITTEN -> OverlayType.SIGN
                    else -> OverlayType.SEAL
                }
            )
        }
    }
}
