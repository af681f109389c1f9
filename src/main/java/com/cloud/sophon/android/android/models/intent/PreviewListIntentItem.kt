/*
 * Parcelable description of a preview list with its start index and file extension type.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.models.enums.FileExtensionType
import kotlinx.parcelize.Parcelize

/**
 * PDF fields default to null, and shareId defaults to non-null but accepts null; only shareId is
 * reassignable.
 */
@Parcelize
data class PreviewListIntentItem(
    val initIndex: Int,
    val fileExtensionType: FileExtensionType,
    val previewList: List<PreviewListItem>,
    val pdfOperationType: PDFMenuType? = null,
    val pdfToImageType: PdfToImageType? = null,
    var shareId: String? = ""
) : Parcelable
