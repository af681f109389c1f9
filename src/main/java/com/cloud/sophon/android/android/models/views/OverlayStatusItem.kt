/*
 * Holds the view state of one overlay image, its kind and its on-screen geometry, and is
 * Parcelable so it can be put in a Bundle. The companion factory builds one from a stored
 * signature record, leaving the id empty and all geometry at its defaults.
 */
package com.cloud.sophon.android.android.models.views

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.SignatureType
import kotlinx.parcelize.Parcelize

@Parcelize
data class OverlayStatusItem(
    val overlayId: String = "",
    val overlayPath: String?,
    val overlayType: OverlayType = OverlayType.SIGN,
    var isShowOverlayMenu: Boolean = false,
    var overlayWidthInView: Float = 0f,
    var overlayHeightInView: Float = 0f,
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
) : Parcelable {
    companion object {
        fun fromPdfSignaturesItemDto(entity: PdfSignaturesItemDto): OverlayStatusItem {
            return OverlayStatusItem(
                overlayPath = entity.localFilePath,
                overlayType = when(entity.signatureType){
                    // Only handwritten signatures map to SIGN; every other signature type becomes
                    // SEAL.
                    SignatureType.HANDWRITTEN -> OverlayType.SIGN
                    else -> OverlayType.SEAL
                },
                isShowOverlayMenu = false
            )
        }
    }
}
